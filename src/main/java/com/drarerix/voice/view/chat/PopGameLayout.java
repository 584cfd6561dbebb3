/*
 * A pop-up card that offers a game, showing its title, level, play count, icon and background.
 * showGame fills the views and stores the game id; close and send both hide the card and its close
 * button, and send also passes the stored id to the GameSendListener.
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.util.ImageLoadUtils;

public class PopGameLayout extends RelativeLayout implements View.OnClickListener {
    private GameSendListener listener;
    private String gameTitle;
    private String gameLevel;
    private int playCount;
    /**
     * Stays 0 until showGame runs, so a send tap before that passes 0 to onSend.
     */
    private int gameId;
    private RelativeLayout popLayout;
    private ImageView closeButton;
    private TextView sendButton;
    private ImageView gameIcon;
    private TextView titleText;
    private TextView descText;
    private TextView levelText;

    public void setListener(GameSendListener listener) {
        this.listener = listener;
    }

    public PopGameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopGameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sw_ease_chat_pop_game, this);
        initViews();
    }

    void initViews() {
        popLayout = (RelativeLayout) findViewById(R.id.pop_parent_layout);
        closeButton = (ImageView) findViewById(R.id.iv_pop_close);
        closeButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.tv_pop_send);
        sendButton.setOnClickListener(this);
        gameIcon = (ImageView) findViewById(R.id.iv_game_icon);
        titleText = (TextView) findViewById(R.id.tv_game_title);
        descText = (TextView) findViewById(R.id.tv_game_desc);
        levelText = (TextView) findViewById(R.id.tv_game_level);
        // This second lookup replaces the one above, so popLayout refers to R.id.pop_layout, which
        // is the view that clicks hide and showGame gives a background.
        popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
    }

    @Override
    public void onClick(View v) {
        // Both buttons hide the card the same way; only send goes on to notify the listener.
        if (v.getId() == R.id.iv_pop_close) {
            popLayout.setVisibility(GONE);
            closeButton.setVisibility(GONE);
        } else if (v.getId() == R.id.tv_pop_send) {
            popLayout.setVisibility(GONE);
            closeButton.setVisibility(GONE);
            // Without a listener the card still hides, but the send is not reported.
            if (listener != null) {
                listener.onSend(gameId);
            }
        }
    }

    public interface GameSendListener {
        void onSend(int gameId);
    }

    public void showGame(String gameTitle, String gameLevel, int playCount, int gameId, String gameBgUrl, String gameSmallIcon) {
        this.gameTitle = gameTitle;
        this.gameLevel = gameLevel;
        this.playCount = playCount;
        this.gameId = gameId;
        titleText.setText(gameTitle);
        levelText.setText(gameLevel);
        // The count follows the fixed prefix label as a number, so playCount 5 appends "5" and 0
        // appends "0".
        descText.setText("开黑次数: " + (playCount == 0 ? "0" : playCount));
        ImageLoadUtils.loadImageCenterInside(gameIcon, gameSmallIcon);
        // The background goes onto popLayout, while the small icon is loaded center-inside into
        // gameIcon.
        ImageLoadUtils.loadBackgroundImage(popLayout, gameBgUrl);
    }
}
