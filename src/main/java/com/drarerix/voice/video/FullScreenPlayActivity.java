/*
 * Plays one video, whose URL comes from the "video_url" intent extra, in a CoverGSYVideoPlayer
 * bound from the activity layout, and links that player to the activity lifecycle. initViews
 * builds an option object from the URL and a callback and applies it to the player through the
 * final a(coverVideo) call. It then sets up the player's child views: two are hidden, one is shown
 * and finishes the activity when clicked, and one is clicked from code. onPause, onResume,
 * onDestroy and onBackPressed each pass the event on to a player call.
 */
package com.drarerix.voice.video;

import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.c.g;
import com.shuyu.gsyvideoplayer.c_2;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.activity_screen_video)
public class FullScreenPlayActivity extends BaseActivity {

    private String videoUrl;

    @BindView(R.id.cover_video)
    CoverGSYVideoPlayer coverVideo;



    @Override
    protected void releaseData() {

    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // This is null when the extra is absent, and it goes into the option chain unchanged.
        videoUrl = getIntent().getStringExtra("video_url");
        com.shuyu.gsyvideoplayer.a.a gsyVideoOption = new com.shuyu.gsyvideoplayer.a.a();
        gsyVideoOption.d(false)
                .b(videoUrl)
                .c("")
                .e(true)
                .b(false)
                .c(false)
                .a("MOMENT")
                .a(false)
                .f(false)
                .a(new com.shuyu.gsyvideoplayer.c.b() {
                    @Override
                    public void b(String url, Object... objects) {
                        super.b(url, objects);


                    }

                    @Override
                    public void l(String url, Object... objects) {
                        super.l(url, objects);
                        c_2.a().a(true);

                    }

                    @Override
                    public void m(String url, Object... objects) {
                        super.m(url, objects);

                        c_2.a().a(false);
                        // Relies on the first extra argument being a String; an empty array or
                        // another type throws here.
                        coverVideo.ai().ay().setText((String) objects[0]);
                    }
                })
                .a(coverVideo);

        coverVideo.ay().setVisibility(View.GONE);

        coverVideo.aB().setVisibility(View.VISIBLE);

        coverVideo.aA().setVisibility(View.GONE);

        // The view that was made visible just above acts as the close control for the screen.
        coverVideo.aB().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // performClick runs this view's click handling at once, as if tapped, after the visibility
        // changes above are applied.
        coverVideo.az().performClick();
    }

    @Override
    protected String getPageName() {
        // Returns the className field inherited from BaseActivity.
        return className;
    }

    @Override
    protected void onPause() {
        super.onPause();
        coverVideo.e_();
    }

    @Override
    protected void onResume() {
        super.onResume();
        coverVideo.h();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        c_2.b();
    }


    @Override
    public void onBackPressed() {
        // The cast picks the a overload that takes a g, so the null argument is not ambiguous.
        coverVideo.a((g) null);
        super.onBackPressed();
    }
}
