/*
 * Shows a list of emotions inside this fragment's frame layout, using an EmotionView tied to the
 * given EditText. The four-argument constructor supplies the EditText, the list and the container
 * size. initViews then sets the emotion size from that container before it builds and adds the
 * view. With the no-argument constructor the EditText and list stay null, so nothing is added.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.Emotion;
import com.drarerix.voice.data.chatroom.EmotionView;
import com.drarerix.voice.ui.base.BaseFragment;

import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_emotion)
public class EmotionFragment extends BaseFragment {
    private EditText     inputEditText;
    private List<Emotion> emotions;
    public  EmotionFragment() {
        super();
    }

    @BindView(R.id.fl_fragment)
    FrameLayout mFlFragment;

    /**
     * Stays -1 unless the four-argument constructor sets it, and it is passed to the sizing call
     * unchanged.
     */
    private int containerWidth = -1;
    private int containerHeight = -1;

    public EmotionFragment(EditText inputEditText, List<Emotion> emotions,int containerWidth,int containerHeight) {
        super();
        this.inputEditText = inputEditText;
        this.emotions = emotions;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        addEmotionView();
    }

    private void addEmotionView() {
        // If the list is null or empty, or there is no EditText, the frame stays empty. The sizing
        // call comes first so the view is sized for this container when it is built.
        if (emotions != null && !emotions.isEmpty() && inputEditText != null) {
            EmotionView.calSizeForContainEmotion(getContext(), containerWidth, containerHeight);
            EmotionView emotionView = new EmotionView(getActivity(), inputEditText);
            emotionView.buildEmotions(emotions);
            mFlFragment.addView(emotionView);
        }
    }

}
