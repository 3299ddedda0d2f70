/*
 * Butter Knife binding for ChatActivity. It assigns twenty-one view fields from the source view
 * and sends clicks from seven views to the single OnViewClicked handler through debouncing
 * listeners. Six of those views are also stored in activity fields; the back button is not. unbind
 * nulls every field, then detaches the seven listeners through the references this class keeps.
 * Binding needs the layout already set, and unbind may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  /**
   * The seven view fields here keep the clickable views so unbind can remove their listeners. This
   * works even after the activity's own fields are nulled and covers ll_back, which has no
   * activity field.
   */
  public View rightView;

  public View groupNoticeView;

  public View audioView;

  public View moreTypeView;

  public View sendView;

  public View newMessageView;

  public View backView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches the full decor view, so ChatActivity's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // string names the field in that error message.
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Clickable views use a plain lookup followed by castView, because the same View is stored
    // both in the typed activity field and in rightView for its listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    // rvChat and rvMore share the same TempRefreshRecyclerView type and differ only by id.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_groupNotice, "field 'llGroupNotice' and method 'OnViewClicked'");
    target.llGroupNotice = Utils.castView(view, R.id.ll_groupNotice, "field 'llGroupNotice'", LinearLayout.class);
    groupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupNotice, "field 'tvGroupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'OnViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiconEditText.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_moreType, "field 'ivMoreType' and method 'OnViewClicked'");
    target.ivMoreType = Utils.castView(view, R.id.iv_moreType, "field 'ivMoreType'", ImageView.class);
    moreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    // ivEmoji is bound only as a field; this class sets no click listener on it.
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.llMoreType = Utils.findRequiredViewAsType(source, R.id.ll_moreType, "field 'llMoreType'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // tvBannedSend, like the other non-clickable views, is only assigned here; any display logic
    // for it is in ChatActivity.
    target.tvBannedSend = Utils.findRequiredViewAsType(source, R.id.tv_bannedSend, "field 'tvBannedSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newMessage, "field 'llNewMessage' and method 'OnViewClicked'");
    target.llNewMessage = Utils.castView(view, R.id.ll_newMessage, "field 'llNewMessage'", LinearLayout.class);
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_newMessage, "field 'tvNewMessage'", TextView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_newMessage, "field 'ivNewMessage'", ImageView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", TempRefreshRecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // ll_back gets only a listener and no field assignment, so it is reached afterwards only
    // through backView.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // The target reference is cleared first, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the activity's references to the view tree; ChatActivity
    // code running after unbind would see null views.
    target.llChat = null;
    target.rlInput = null;
    target.tv_title = null;
    target.iv_right = null;
    target.rvChat = null;
    target.llGroupNotice = null;
    target.tvGroupNotice = null;
    target.ivAudio = null;
    target.etInput = null;
    target.tvAudio = null;
    target.ivMoreType = null;
    target.ivEmoji = null;
    target.btnSend = null;
    target.llMoreType = null;
    target.llInput = null;
    target.tvBannedSend = null;
    target.llNewMessage = null;
    target.tvNewMessage = null;
    target.ivNewMessage = null;
    target.rvMore = null;
    target.ivBg = null;

    // Listeners are removed through the stored views, not through the target fields nulled above,
    // so this also covers ll_back.
    rightView.setOnClickListener(null);
    rightView = null;
    groupNoticeView.setOnClickListener(null);
    groupNoticeView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    moreTypeView.setOnClickListener(null);
    moreTypeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
