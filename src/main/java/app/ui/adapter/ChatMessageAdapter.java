/*
 * Binds stored chat records to RecyclerView rows, choosing how each row is filled from the view
 * type the base adapter reports for the holder's position. bindItemValues first fills the
 * type-specific content (text, image, red packet, audio, card, group card, goods, transfer or
 * system notice). For every type except the system notice, it then applies the shared steps:
 * sending and error state, group nickname, avatar, time header and click handlers. Every tap is
 * forwarded to the MessageActionListener, so setListener must be called before any row can be
 * clicked. The local user counts as the sender when UserPreferences.getAlias() equals the item's
 * from field, and group mode changes how nicknames, red packets and transfers are shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import chat.ChatLinkHelper;
import chat.FriendSpanHelper;
import chat.GroupSpanHelper;
import recycler.ChatItemProvider;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import recycler.ViewHolder;
import session.UserPreferences;
import utils.CommonUtils;
import utils.DensityUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import com.google.gson.Gson;
import com.lf.tempcore.tempModule.tempUtils.ConstUtils;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 功能描述： 聊天记录
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatBeanRealm> {

	public Context context;
	/**
	 * Same list passed to the base adapter. The time-header step reads the previous row's
	 * createTime from it by adapter position, so it must stay in display order.
	 */
	public List<ChatBeanRealm> items;
	/**
	 * Set only by the four-argument constructor; the three-argument one leaves it false, which
	 * selects one-to-one display.
	 */
	public boolean isGroupChat;
	public ChatItemProvider<ChatBeanRealm> itemCallback;
	public MessageActionListener listener;

	/**
	 * Each callback receives the view to anchor on, the bound item and the position returned by
	 * getItemPosition at the moment of the click.
	 */
	public interface MessageActionListener {
		void OnAvatarClickListener(View view, ChatBeanRealm itemContent, int pos);

		void OnAvatarLongClickListener(View view, ChatBeanRealm itemContent, int pos);

		void OnContentClickListener(View view, ChatBeanRealm itemContent, int pos);

		void OnContentLongClickListener(View view, ChatBeanRealm itemContent, int pos);

		void OnResendClickListener(View view, ChatBeanRealm itemContent, int pos);
	}

	public ChatMessageAdapter(Context context, List<ChatBeanRealm> datas, ChatItemProvider<ChatBeanRealm> provider, boolean isGroup) {
		super(context, datas, provider);
		this.context = context;
		this.isGroupChat = isGroup;
		this.items = datas;
		this.itemCallback = provider;
	}

	public ChatMessageAdapter(Context context, List<ChatBeanRealm> datas, ChatItemProvider<ChatBeanRealm> provider) {
		super(context, datas, provider);
		this.context = context;
		this.items = datas;
		this.itemCallback = provider;
	}

	public void setListener(MessageActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void bindItemValues(ViewHolder holder, ChatBeanRealm item) {
		// View types not listed in this switch get no type-specific content but still go through
		// the shared steps after it.
		switch (getTempViewType(getHolderPosition(holder))) {
			// text
			case 1:
			case 1001:
				holder.setText(R.id.tv_message, item.getData());
				// The position is read inside the lambda, so it reflects where the row is when
				// tapped rather than where it was when bound.
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// image
			case 2:
			case 1002:
				ImageLoader.setChatImg(item.getData(), (ImageView) holder.getView(R.id.iv_photo));
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// red packet
			case 3:
			case 1003:
				holder.setVisible(R.id.tv_status, false);
				// In a group, a non-empty receiveIds marks a packet meant for one member. The
				// recipient sees the remark, the sender sees the red_packet_to text naming the
				// member, and anyone else sees the remark.
				if (isGroupChat) {
					if (CommonUtils.isNotEmpty(item.getReceiveIds())) {
						holder.setVisible(R.id.tv_amount, false);
						// The member is looked up by a key built from the friend_chat_window_id
						// format and receiveIds. It may be null, in which case the sender falls
						// back to the plain remark.
						MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(context.getString(R.string.friend_chat_window_id, item.getReceiveIds()));
						if (CommonUtils.equals(UserPreferences.getAlias(), item.getReceiveIds())) {
							holder.setText(R.id.tv_remark, item.getRemark());
						} else if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
							if (memberBeanRealm != null) {
								holder.setText(
										R.id.tv_remark,
										context.getString(R.string.red_packet_to,
												CommonUtils.isEmpty(item.getFriendRemark()) ? memberBeanRealm.getNickName() : item.getFriendRemark()));
							} else {
								holder.setText(R.id.tv_remark, item.getRemark());
							}
						} else {
							holder.setText(R.id.tv_remark, item.getRemark());
						}
					} else {
						// A group packet with no receiver shows the amount line only when amount
						// is non-empty, although the text is still set.
						holder.setVisible(R.id.tv_amount, CommonUtils.isNotEmpty(item.getAmount()));
						holder.setText(R.id.tv_amount, context.getString(R.string.recharge_amount_yuan, item.getAmount()));
						holder.setText(R.id.tv_remark, item.getRemark());
					}
				} else {
					holder.setVisible(R.id.tv_amount, false);
					holder.setText(R.id.tv_remark, item.getRemark());
				}
				// Any status other than "已发送" replaces the type label; "已发送" keeps the app's
				// red-packet label.
				if(CommonUtils.equals(item.getStatus(),"已发送")==false){
					holder.setText(R.id.tv_type, item.getStatus());
				} else {
					holder.setText(R.id.tv_type, context.getString(R.string.app_red_packet));
				}
				// payCode 1 picks the plain icons and any other value picks the _ali variants. The
				// "已发送" status shows the unopened icon, and every other status shows the opened
				// one.
				if (CommonUtils.equals(item.getStatus(), "已发送")) {
					holder.setImageResource(R.id.iv_pic, item.getPayCode() == 1 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_ali);
				} else {
					holder.setImageResource(R.id.iv_pic, item.getPayCode() == 1 ? R.mipmap.ic_red_packet_open : R.mipmap.ic_red_packet_open_ali);
				}
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// system notice: the sending state, avatar and time handling below are skipped
			case 1500:
				holder.setVisible(R.id.tv_date, true);
				// Codes 51 and 10 produce friend-request wording that depends on whether the local
				// user is the sender.
				if (item.getCode() == 51 || item.getCode() == 10) {
					if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
						holder.setText(R.id.tv_date, context.getString(R.string.me_agree_friend_apply, item.getUserName()));
					} else {
						holder.setText(R.id.tv_date, context.getString(R.string.friend_apply_me_ask, item.getUserName()));
					}
				} else if (item.getCode() == 4) {
					// The remark row is hidden when the remark is empty. When the remark contains
					// the red_packet word, ChatLinkHelper turns that word into a link carrying the
					// serial number and old message id.
					holder.setVisible(R.id.tv_date, CommonUtils.isNotEmpty(item.getRemark()));
					holder.setText(R.id.tv_date, item.getRemark());
					if (CommonUtils.contains(item.getRemark(), context.getString(R.string.red_packet))) {
						ChatLinkHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_date), item.getRemark(), context.getString(R.string.red_packet),
								item.getSerialNumber(), item.getOldMessageId(), item);
					}
				}  else if (item.getCode() == 7) {
					holder.setText(R.id.tv_date, context.getString(R.string.transfer_confirm));
				} else if (item.getCode() == 8) {
					holder.setText(R.id.tv_date, context.getString(R.string.transfer_return_));
				}  else if (item.getCode() == 16) {
					GroupSpanHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_date), item.getData(), item.getGroupId());
				} else if (item.getCode() == 52 || item.getCode() == 11 || item.getCode() == 39) {
					holder.setVisible(R.id.tv_date, false);
				} else {
					holder.setText(R.id.tv_date, item.getData());
				}
				return;
			// audio
			case 100:
			case 1100:
				// The seconds string is rounded half-up to a whole number, so "12.5" gives "13".
				// An empty value gives an empty label.
				String sound_time = CommonUtils.isEmpty(item.getSoundSeconds()) ? "" : CommonUtils.toString(new BigDecimal(item.getSoundSeconds()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue());
				holder.setText(R.id.tv_soundTime, context.getString(R.string.sound_time, sound_time));
				if (CommonUtils.isNotEmpty(item.getSoundSeconds())) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_content).getLayoutParams();
					// Bubble width grows in 10-second buckets: 7 s gives 70 dp, 25 s gives 130 dp,
					// and anything over 50 s gives 210 dp.
					if (CommonUtils.toInt(item.getSoundSeconds()) <= 10) {
						params.width = DensityUtils.dp2px(70);
					} else if (CommonUtils.toInt(item.getSoundSeconds()) <= 20) {
						params.width = DensityUtils.dp2px(100);
					} else if (CommonUtils.toInt(item.getSoundSeconds()) <= 30) {
						params.width = DensityUtils.dp2px(130);
					} else if (CommonUtils.toInt(item.getSoundSeconds()) <= 40) {
						params.width = DensityUtils.dp2px(160);
					}  else if (CommonUtils.toInt(item.getSoundSeconds()) <= 50) {
						params.width =DensityUtils. dp2px(190);
					} else {
						params.width = DensityUtils.dp2px(210);
					}
				}
				// Type 1100 gets the receive playback drawable and 100 gets the send one; the
				// image is cleared to 0 before each assignment.
				if (1100 == getTempViewType(holder.getAdapterPosition())) {
					holder.setImageResource(R.id.iv_audio, 0);
					holder.setImageResource(R.id.iv_audio, R.drawable.play_animation_receive);
				} else {
					holder.setImageResource(R.id.iv_audio, 0);
					holder.setImageResource(R.id.iv_audio, R.drawable.play_animation_send);
				}
				// The unheard marker shows until getIsListen is true. A tap hides it immediately,
				// then passes the audio icon view, not the bubble, to the listener.
				holder.setVisible(R.id.tv_noListen, !item.getIsListen());
				holder.setOnClickListener(R.id.ll_content, view -> {
					holder.setVisible(R.id.tv_noListen, false);
					listener.OnContentClickListener(holder.getView(R.id.iv_audio), item, getItemPosition(holder));
				});
				break;
			// card
			case 101:
			case 1101:
				// For cards, the status field supplies the picture passed to ImageLoader and the
				// remark supplies the displayed name.
				ImageLoader.setImg(8, item.getStatus(), (ImageView) holder.getView(R.id.iv_pic));
				holder.setText(R.id.tv_name, item.getRemark());
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// group card
			case 30:
				// Group-card data is parsed as a JSON object with Gson, and only its title and
				// groupPic keys are read. Only type 30 is handled here, with no 1000-offset
				// counterpart.
				Map groupMap = new Gson().fromJson(item.getData(), Map.class);
				holder.setText(R.id.tv_content, CommonUtils.toString(groupMap.get("title")));
				ImageLoader.setImg(CommonUtils.toString(groupMap.get("groupPic")), (ImageView) holder.getView(R.id.iv_pic));
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// goods
			case 102:
			case 1102:
				ImageLoader.setImg(8, item.getGoodsUrl(), (ImageView) holder.getView(R.id.iv_pic));
				holder.setText(R.id.tv_goodsName, item.getGoodsName());
				holder.setText(R.id.tv_goodsUnit, item.getGoodsUnits());
				holder.setText(R.id.tv_GoodsPrice, context.getString(R.string.balance, item.getGoodsPrice()));
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
			// transfer
			case 6:
			case 1006:
				// payCode 2 appends the ali string in parentheses to the app-name transfer label.
				if (item.getPayCode() == 2) {
					holder.setText(R.id.tv_type, CommonUtils.append(context.getString(com.lanrazo.taozhemai.R.string.app_name), context.getString(R.string.transfer),
							"(", context.getString(R.string.ali), ")"));
				} else {
					holder.setText(R.id.tv_type, CommonUtils.append(context.getString(com.lanrazo.taozhemai.R.string.app_name), context.getString(R.string.transfer)));
				}
				holder.setText(R.id.tv_remark, context.getString(R.string.balance, item.getAmount()));
				if (isGroupChat) {
					// In a group, a transfer from someone else shows "添加转账说明" as a placeholder
					// when the status is "已发送" and the remark is empty. Any other status shows the
					// status itself, while the sender sees the remark.
					if (!CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
						if (CommonUtils.equals(item.getStatus(), "已发送")) {
							holder.setText(R.id.tv_status, CommonUtils.isEmpty(item.getRemark()) ? "添加转账说明" : item.getRemark());
						} else {
							holder.setText(R.id.tv_status, item.getStatus());
						}
					} else {
						holder.setVisible(R.id.tv_status, true);
						holder.setText(R.id.tv_status, item.getRemark());
					}
				} else {
					holder.setVisible(R.id.tv_status, true);
					holder.setText(R.id.tv_status, item.getRemark());
				}
				// The icon is chosen by the first status substring that matches, in this order. An
				// expired transfer shares the returned icon, and an unmatched status falls back to
				// the success icon.
				if (CommonUtils.contains(item.getStatus(), "转账完成")) {
					holder.setImageResource(R.id.iv_pic, R.drawable.ic_transfer_success);
				} else if (CommonUtils.contains(item.getStatus(), "已退回")) {
					holder.setImageResource(R.id.iv_pic, R.drawable.ic_transfer_return);
				} else if (CommonUtils.contains(item.getStatus(), "失败")) {
					holder.setImageResource(R.id.iv_pic, R.drawable.ic_transfer_fail);
				} else if (CommonUtils.contains(item.getStatus(), "已过期")) {
					holder.setImageResource(R.id.iv_pic, R.drawable.ic_transfer_return);
				} else {
					holder.setImageResource(R.id.iv_pic, R.drawable.ic_transfer_success);
				}
				// A showType of "1" keeps the plain background. Otherwise the clicked background
				// is used, and a status other than "已发送" overrides the type label set above.
				if (CommonUtils.equals(item.getShowType(), "1")) {
					holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet);
				} else {
					holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet_click);
					if (CommonUtils.equals("已发送", item.getStatus()) == false) {
						holder.setText(R.id.tv_type, item.getStatus());
					}
				}
				holder.setOnClickListener(R.id.ll_content, view -> listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder)));
				break;
		}
		// A message that is sending and not yet successful shows the progress bar. A message that
		// is neither sending nor successful shows the resend button. The progress bar is checked
		// for null before it is hidden.
		if (item.getIsSending()) {
			if (!item.getIsSendSuccess()) {
				holder.setVisible(R.id.pb_sending, true);
			} else {
				if (holder.getView(R.id.pb_sending) != null) {
					holder.setVisible(R.id.pb_sending, false);
				}
			}
		} else {
			if (!item.getIsSendSuccess()) {
				holder.setVisible(R.id.ib_resend, true);
				if (holder.getView(R.id.pb_sending) != null) {
					holder.setVisible(R.id.pb_sending, false);
				}
			} else {
				if (holder.getView(R.id.pb_sending) != null) {
					holder.setVisible(R.id.pb_sending, false);
				}
				holder.setVisible(R.id.ib_resend, false);
			}
		}
		// This step runs after the one above and sets ib_resend in both branches, so the resend
		// button ends up visible only when isSendError is true.
		if (item.getIsSendError()) {
			if (holder.getView(R.id.pb_sending) != null) {
				holder.setVisible(R.id.pb_sending, false);
			}
			holder.setVisible(R.id.ib_resend, true);
			holder.setVisible(R.id.tv_errorText, true);
			// A friend-verification error gets "去添加" appended, and FriendSpanHelper makes it
			// clickable with the recipient id.
			if (CommonUtils.contains(item.getSendErrorText(), "请先发送朋友验证请求")) {
				FriendSpanHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_errorText),
						CommonUtils.append(item.getSendErrorText(), "去添加"), item.getTo());
			} else {
				holder.setText(R.id.tv_errorText, item.getSendErrorText());
			}
		} else {
			holder.setVisible(R.id.tv_errorText, false);
			holder.setVisible(R.id.ib_resend, false);
		}
		// The nickname is shown only for other people's messages in groups, preferring the friend
		// remark over the user name. It is not hidden here in other cases.
		if (isGroupChat && !CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
			holder.setVisible(R.id.tv_nickName, true);
			holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
		}
		// Messages from the local user take the avatar stored in UserPreferences instead of the
		// item's avatarUrl.
		if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
			ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
		} else {
			ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
		}
		// The first row always shows its time. A later row shows its time only when it is at least
		// 5 minutes after the previous row, so rows at 10:00 and 10:03 hide the second header
		// while 10:06 would show it. A previous row with an empty time is compared against the
		// epoch, so the header appears.
		if (holder.getAdapterPosition() == 0) {
			holder.setVisible(R.id.tv_date, true);
			holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
		} else {
			if (CommonUtils.isEmpty(item.getCreateTime())) {
				holder.setVisible(R.id.tv_date, false);
			} else {
				if (TimeUtils.getTimeSpan(item.getCreateTime(), CommonUtils.isEmpty(items.get(holder.getAdapterPosition() - 1).getCreateTime()) ? "1970-01-01 00:00:00"
								: items.get(holder.getAdapterPosition() - 1).getCreateTime(), ConstUtils.TimeUnit.MIN) < 5) {
					holder.setVisible(R.id.tv_date, false);
				} else {
					holder.setVisible(R.id.tv_date, true);
					holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
				}
			}
		}
		// Returning true consumes the long press, so it does not also fire the click handler.
		holder.setOnLongClickListener(R.id.ll_content, view -> {
			listener.OnContentLongClickListener(holder.getView(R.id.ll_content), item, getItemPosition(holder));
			return true;
		});
		holder.setOnClickListener(R.id.ib_resend, view -> listener.OnResendClickListener(holder.getView(R.id.ib_resend), item, getItemPosition(holder)));
		holder.setOnClickListener(R.id.iv_avatar, view -> listener.OnAvatarClickListener(holder.getView(R.id.iv_avatar), item, getItemPosition(holder)));
		holder.setOnLongClickListener(R.id.iv_avatar, view -> {
			listener.OnAvatarLongClickListener(holder.getView(R.id.iv_avatar), item, getItemPosition(holder));
			return true;
		});
	}

	/**
	 * Adds nothing to the base class's recycling.
	 */
	@Override
	public void onViewRecycled(@NonNull ViewHolder holder) {
		super.onViewRecycled(holder);
	}
}
