/*
 * Lists the skills of one user, which arrive as a JSON array string in the fragment arguments
 * together with the user id, nickname and icon. initViews reads the arguments first, then parses
 * the JSON into the adapter, then registers clicks. Tapping a row's status icon saves the user's
 * nickname and icon to the local user table. It then opens a chat for that skill.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.UserSkillAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.db.UserDBOperation;
import com.drarerix.voice.db.im.UserEntity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.List;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_user_skill)
public class UserSkillFragment extends BaseFragment {

  @BindView(R.id.rcv_skill) RecyclerView rcvSkill;

  private String userId,skillJson,nickName,userIcon;
  private UserSkillAdapter adapter;

  public static UserSkillFragment newInstance(String userId, String skillJson,String nickName,String userIcon,int sex) {
    UserSkillFragment fragment = new UserSkillFragment();
    Bundle args = new Bundle();
    args.putString("user_id", userId);
    args.putString("skill_json",skillJson);
    args.putString("nickName",nickName);
    args.putString("userIcon",userIcon);
    args.putInt("",sex);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initListener() {

  }

  @Override protected String getPageName() {
    return null;
  }

  @Override protected void initViews() {

    Bundle bundle = getArguments();
    // Without arguments every field stays null, and Gson returns null for a null JSON string, so
    // the adapter gets no list.
    if (bundle != null) {
      userId = bundle.getString("user_id");
      skillJson = bundle.getString("skill_json");
      nickName = bundle.getString("nickName");
      userIcon = bundle.getString("userIcon");
    }

    setupRecycler();

    setupListeners();
  }

  private void setupRecycler() {
    // setup list
    WrapContentLinearLayoutManager layoutManager =
        new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false);
    rcvSkill.setLayoutManager(layoutManager);

    // The skill JSON must already be read from the arguments, which is why setupRecycler runs
    // after the bundle is unpacked.
    adapter = new UserSkillAdapter(parseSkills(skillJson), userId);
    rcvSkill.setAdapter(adapter);
  }

  private void setupListeners() {
    // Only clicks on iv_skill_status reach onItemChildClick; all other child views of a row are
    // ignored.
    adapter.addChildClickViewIds(new int[]{R.id.iv_skill_status});
    adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Returns at once when ClickUtils reports the view as clicked too quickly, so repeated taps
    // open only one chat.
    if (ClickUtils.isViewFastClick(view)) {
      return;
    }
    // Reads through the fragment's own adapter field, not the adapter parameter passed in.
    UserSkillData data = this.adapter.getData().get(position);
    if (data == null) return;

    int id = view.getId();
    switch (id) {
      case R.id.iv_skill_status:
        {
          MessageExtInfoData userExtInfoData =
              UserDBOperation.buildChatMessageExtInfo(nickName,Integer.parseInt(userId),userIcon);
          // Saves the nickname and icon as JSON under userId in the local user table before
          // navigating.
          UserDBOperation.setUser(new UserEntity(null, userId, AppServices.gson2.toJson(userExtInfoData)));
          // Passes this class's simple name, UserSkillFragment, to openChat along with the tapped
          // skill and the user id.
          activityRouter.openChat(data, userId, getClass().getSimpleName()).navigate(getActivity());
          break;
        }

      default:
    }
  }

  /**
   * The Guava TypeToken supplies the generic List<UserSkillData> type, so Gson builds
   * UserSkillData elements.
   */
  private List<UserSkillData> parseSkills(String skillJson) {
    return gson2.fromJson(skillJson, new TypeToken<List<UserSkillData>>() {
    }.getType());
  }
}
