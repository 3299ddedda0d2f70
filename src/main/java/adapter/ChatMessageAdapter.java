/*
 * Renders a chat conversation's stored messages as RecyclerView rows and forwards taps on them to
 * a host. bindItemValues picks a branch by the row's view type and fills that type's body: text,
 * image, voice, contact card, goods, order, group notice, red packet, transfer, or a centred
 * notice. For every type except notices, it then applies shared rules for send state, error text,
 * sender nickname, avatar and timestamp. The timestamp rule reads the entry just before the
 * current position in chatList. Every click and long click goes to ChatItemListener, so
 * setListener must be called before any row can be tapped.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import chat.ChatLinkHelper;
import chat.FriendSpanHelper;
import chat.GroupSpanHelper;

import com.google.gson.Gson;
import com.lf.tempcore.tempModule.tempUtils.ConstUtils;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import com.lxj.xpopup.XPopup;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import recycler.ChatItemProvider;
import recycler.ViewHolder;

import session.UserPreferences;

import utils.CommonUtils;
import utils.DensityUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Keeps its own references to the context, list and item provider as well as passing them to the
 * base adapter, so bindings can read resources and neighbouring messages.
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatBeanRealm> {

    public final Context context;
    /**
     * Only the four-argument constructor sets this; with the three-argument one it stays false, so
     * rows are bound as one-to-one chat. In that mode no sender nickname is shown, red-packet
     * amounts are hidden and transfer status is always visible.
     */
    public boolean isGroup;

    /**
     * The list given to the constructor; bindItemValues indexes it with the adapter position minus
     * one to read the previous message's creation time.
     */
    public final List<ChatBeanRealm> chatList;
    public final ChatItemProvider<ChatBeanRealm> itemListener;

    /**
     * Receives all row interactions; the click handlers call it without a null check, so it has to
     * be set before the first tap.
     */
    public ChatItemListener listener;

    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /**
     * One-to-one chat form: isGroup keeps its default of false.
     */
    public ChatMessageAdapter(Context context, List<ChatBeanRealm> chatList, ChatItemProvider<ChatBeanRealm> itemListener) {
        super(context, chatList, itemListener);
        this.context = context;
        this.chatList = chatList;
        this.itemListener = itemListener;
    }

    /**
     * Group chat form: isGroup controls the viewer-dependent texts in red-packet and transfer rows
     * and the sender nickname.
     */
    public ChatMessageAdapter(Context context, List<ChatBeanRealm> chatList, ChatItemProvider<ChatBeanRealm> itemListener, boolean isGroup) {
        super(context, chatList, itemListener);
        this.context = context;
        this.isGroup = isGroup;
        this.chatList = chatList;
        this.itemListener = itemListener;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void bindItemValues(final ViewHolder holder, final ChatBeanRealm item) {
        // view types come in pairs: n for sent messages, 1000 + n for received ones
        switch (getTempViewType(getViewTypePosition(holder))) {
            // Plain text rows: the message body comes straight from the data field.
            case 1:
            case 1001:
                holder.setText(R.id.tv_message, item.getData());
                holder.setOnClickListener(R.id.ll_content, view -> onTextClick(holder, item, view));
                break;
            case 2:
            case 1002:
                // For image rows the data field holds the picture address handed to ImageLoader.
                ImageLoader.setChatImg(item.getData(), (ImageView) holder.getView(R.id.iv_photo));
                holder.setOnClickListener(R.id.ll_content, view -> onImageClick(holder, item, view));
                break;
            case 100:
            case 1100:
                // A missing duration falls back to "0", so BigDecimal never receives an empty
                // string. The value is rounded half up to whole seconds: "7.5" becomes 8 and is
                // shown as "8" through the sound_time string.
                BigDecimal b = new BigDecimal(CommonUtils.isNotEmpty(item.getSoundSeconds()) ? item.getSoundSeconds() : "0");
                String soundTime = CommonUtils.toString(b.setScale(0, BigDecimal.ROUND_HALF_UP).longValue());
                holder.setText(R.id.tv_soundTime, context.getString(R.string.sound_time, soundTime));
                if (CommonUtils.isNotEmpty(item.getSoundSeconds())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_content).getLayoutParams();
                    // Bubble width grows with duration: 70 dp up to 10 seconds, then 30 dp more
                    // per 10-second band up to 190 dp at 50 seconds, and 210 dp above that. For
                    // example, 25 seconds falls in the 30-second band and gets 130 dp. Layout
                    // params are only touched when a duration exists.
                    if (CommonUtils.toInt(item.getSoundSeconds()) <= 10) {
                        layoutParams.width = DensityUtils.dp2px(70.0F);
                    } else if (CommonUtils.toInt(item.getSoundSeconds()) <= 20) {
                        layoutParams.width = DensityUtils.dp2px(100.0F);
                    } else if (CommonUtils.toInt(item.getSoundSeconds()) <= 30) {
                        layoutParams.width = DensityUtils.dp2px(130.0F);
                    } else if (CommonUtils.toInt(item.getSoundSeconds()) <= 40) {
                        layoutParams.width = DensityUtils.dp2px(160.0F);
                    } else if (CommonUtils.toInt(item.getSoundSeconds()) <= 50) {
                        layoutParams.width = DensityUtils.dp2px(190.0F);
                    } else {
                        layoutParams.width = DensityUtils.dp2px(210.0F);
                    }
                }
                // Received voice rows (1100) get the receive animation and sent ones the send
                // animation. The image is cleared to 0 first, so the drawable left by an earlier
                // binding of this recycled holder is dropped before the new one is set.
                if (1100 == getTempViewType(holder.getAdapterPosition())) {
                    holder.setImageResource(R.id.iv_audio, 0);
                    holder.setImageResource(R.id.iv_audio, R.drawable.play_animation_receive);
                } else {
                    holder.setImageResource(R.id.iv_audio, 0);
                    holder.setImageResource(R.id.iv_audio, R.drawable.play_animation_send);
                }
                // The unheard marker shows while isListen is false; onAudioClick hides it at the
                // moment of the tap.
                holder.setVisible(R.id.tv_noListen, !item.getIsListen());
                holder.setOnClickListener(R.id.ll_content, view -> onAudioClick(holder, item, view));
                break;
            case 101:
            case 1101:
                // Contact cards take the avatar address from the status field and the displayed
                // name from the remark.
                ImageLoader.setCircleHeadImg(item.getStatus(), (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_name, item.getRemark());
                holder.setOnClickListener(R.id.ll_content, view -> onCardClick(holder, item, view));
                break;
            case 102:
            case 1102:
                //显示商品
                ImageLoader.setImg(8, item.getGoodsUrl(), (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_goodsName, item.getGoodsName());
                holder.setText(R.id.tv_goodsUnit, item.getGoodsUnits());
                // Price is formatted through the balance string resource, as are the order prices
                // below.
                holder.setText(R.id.tv_GoodsPrice, context.getString(R.string.balance, item.getGoodsPrice()));
                holder.setOnClickListener(R.id.ll_content, view -> onGoodsClick(holder, item, view));
                break;
            case 103:
            case 1103:
                // Order rows apply the same five-minute timestamp rule as the shared block after
                // the switch. Because this case ends with break rather than return, that shared
                // block then runs the rule again with the same inputs.
                if (holder.getAdapterPosition() == 0) {
                    holder.setVisible(R.id.tv_date, true);
                    holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
                } else {
                    if (CommonUtils.isEmpty(item.getCreateTime())) {
                        holder.setVisible(R.id.tv_date, false);
                    } else {
                        // When the previous row has no creation time, a fixed epoch time string is
                        // passed in its place rather than an empty value.
                        if (TimeUtils.getTimeSpan(item.getCreateTime(), CommonUtils.isEmpty(chatList.get(holder.getAdapterPosition() - 1).getCreateTime()) ? "1970-01-01 00:00:00" : chatList.get(holder.getAdapterPosition() - 1).getCreateTime(), ConstUtils.TimeUnit.MIN) < 5) {
                            holder.setVisible(R.id.tv_date, false);
                        } else {
                            holder.setVisible(R.id.tv_date, true);
                            holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
                        }
                    }
                }
                ImageLoader.setImg(8, item.getGoodsUrl(), (ImageView) holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_orderNo, context.getString(R.string.order_num_, item.getOrderSn()));
                holder.setText(R.id.tv_goodsName, item.getGoodsName());
                holder.setText(R.id.tv_goodsUnit, item.getGoodsUnits());
                holder.setText(R.id.tv_goodsSellPrice, context.getString(R.string.balance, item.getSellMoney()));
                holder.setText(R.id.tv_goodsPrice, context.getString(R.string.balance, item.getGoodsPrice()));
                break;
            case 30:
                // Group notice data is parsed from JSON into a map, and only its "title" and
                // "groupPic" entries are read. This type has no received counterpart in the
                // switch.
                Map<String, Object> announcementMap = new Gson().fromJson(item.getData(), Map.class);
                holder.setText(R.id.tv_content, CommonUtils.toString(announcementMap.get("title")));
                ImageLoader.setCircleHeadImg(CommonUtils.toString(announcementMap.get("groupPic")), (ImageView) holder.getView(R.id.iv_pic));
                holder.setOnClickListener(R.id.ll_content, view -> onGroupNoticeClick(holder, item, view));
                break;
            case 3:
            case 1003:
                holder.setVisible(R.id.tv_status, false);
                // The type label shows the raw status unless it equals "已发送", in which case the
                // generic red-packet label is used. The same status test further down picks the
                // closed or opened envelope icon.
                if (!CommonUtils.equals(item.getStatus(), "已发送")) {
                    holder.setText(R.id.tv_type, item.getStatus());
                } else {
                    holder.setText(R.id.tv_type, context.getString(R.string.app_red_packet));
                }
                // In a group, a packet with receiveIds is aimed at one member, so the amount is
                // hidden and the remark depends on the viewer. The receiver sees the remark. The
                // sender sees red_packet_to with the member's friend remark, or the nickname when
                // that is empty. Everyone else sees the remark.
                if (isGroup) {
                    if (CommonUtils.isNotEmpty(item.getReceiveIds())) {
                        holder.setVisible(R.id.tv_amount, false);
                        // The application's member map is keyed by the friend_chat_window_id
                        // string formatted with the receiver id; a miss gives null and the sender
                        // then sees the plain remark.
                        MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(context.getString(R.string.friend_chat_window_id, item.getReceiveIds()));
                        if (CommonUtils.equals(UserPreferences.getAlias(), item.getReceiveIds())) {
                            holder.setText(R.id.tv_remark, item.getRemark());
                        } else if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {//自己发的红包
                            if (memberBeanRealm != null) {
                                holder.setText(R.id.tv_remark, context.getString(R.string.red_packet_to, CommonUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark()));
                            } else {
                                holder.setText(R.id.tv_remark, item.getRemark());
                            }
                        } else {
                            holder.setText(R.id.tv_remark, item.getRemark());
                        }
                    } else {
                        // A group packet with no single receiver shows the amount only when one is
                        // present.
                        holder.setVisible(R.id.tv_amount, CommonUtils.isNotEmpty(item.getAmount()));
                        holder.setText(R.id.tv_amount, context.getString(R.string.recharge_amount_yuan, item.getAmount()));
                        holder.setText(R.id.tv_remark, item.getRemark());
                    }
                } else {
                    holder.setVisible(R.id.tv_amount, false);
                    holder.setText(R.id.tv_remark, item.getRemark());
                }

                if (CommonUtils.equals(item.getStatus(), "已发送")) {
                    // payCode 1 selects the first icon set; any other value selects the ali
                    // variant.
                    holder.setImageResource(R.id.iv_pic, item.getPayCode() == 1 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_ali);
                } else {
                    holder.setImageResource(R.id.iv_pic, item.getPayCode() == 1 ? R.mipmap.ic_red_packet_open : R.mipmap.ic_red_packet_open_ali);
                }
                // showType "1" gives the chat_send_red_packet background; any other value,
                // including empty, gives chat_send_red_packet_click.
                if (CommonUtils.equals(item.getShowType(), "1")) {//显示背景颜色
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet);
                } else {
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet_click);
                }
                holder.setOnClickListener(R.id.ll_content, view -> onRedPacketClick(holder, item, view));
                break;
            case 6:
            case 1006:
                // The transfer label is the app name plus the transfer word, with the ali word
                // added in parentheses only when payCode is 2.
                if (item.getPayCode() == 2) {
                    holder.setText(R.id.tv_type, CommonUtils.append(context.getString(com.lanrazo.taozhemai.R.string.app_name), context.getString(R.string.transfer), "(", context.getString(R.string.ali), ")"));
                } else {
                    holder.setText(R.id.tv_type, CommonUtils.append(context.getString(com.lanrazo.taozhemai.R.string.app_name), context.getString(R.string.transfer)));
                }
                holder.setText(R.id.tv_remark, context.getString(R.string.balance, item.getAmount()));
                // Uses the same viewer-dependent choice as red packets but writes it to tv_status.
                // The member lookup here runs whether or not receiveIds is set.
                if (isGroup) {
                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap().get(context.getString(R.string.friend_chat_window_id, item.getReceiveIds()));
                    if (CommonUtils.equals(UserPreferences.getAlias(), item.getReceiveIds())) {
                        holder.setText(R.id.tv_status, item.getRemark());
                    } else if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {//自己发的转账
                        if (memberBeanRealm != null) {
                            holder.setText(R.id.tv_status, context.getString(R.string.transfer_to, CommonUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark()));
                        } else {
                            holder.setText(R.id.tv_status, item.getRemark());
                        }
                    } else {
                        holder.setText(R.id.tv_status, item.getRemark());
                    }
                } else {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setText(R.id.tv_status, item.getRemark());
                }
                // Status is matched by substring in this order and the first match wins. "转账完成"
                // and unmatched statuses get the success icon. "已退回" and "已过期" share the return
                // icon. "失败" gets the fail icon.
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
                if (CommonUtils.equals(item.getShowType(), "1")) {//显示背景颜色
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet);
                } else {
                    holder.setBackgroundRes(R.id.ll_content, R.drawable.chat_send_red_packet_click);
                    // Without the showType "1" background, the type label set above is replaced by
                    // the status text, unless the status is exactly "已发送".
                    if (!CommonUtils.equals("已发送", item.getStatus())) {
                        holder.setText(R.id.tv_type, item.getStatus());
                    }
                }
                holder.setOnClickListener(R.id.ll_content, view -> onTransferClick(holder, item, view));
                break;
            case 1500:
                holder.setVisible(R.id.tv_date, true);
                // Centred notices reuse tv_date as their text line. Codes 51 and 10 produce
                // friend-request text; every other code is handled in the inner chain.
                if (item.getCode() != 51 && item.getCode() != 10) {
                    // Code 4 shows the remark, hiding the line when the remark is empty. When the
                    // remark contains the red-packet word, ChatLinkHelper turns that word into a
                    // clickable span carrying the serial number, old message id and item.
                    if (item.getCode() == 4) {
                        holder.setVisible(R.id.tv_date, CommonUtils.isNotEmpty(item.getRemark()));
                        holder.setText(R.id.tv_date, item.getRemark());
                        if (CommonUtils.contains(item.getRemark(), context.getString(R.string.red_packet))) {
                            ChatLinkHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_date), item.getRemark(), context.getString(R.string.red_packet), item.getSerialNumber(), item.getOldMessageId(), item);
                        }
                    } else if (item.getCode() == 7) {
                        holder.setText(R.id.tv_date, context.getString(R.string.transfer_confirm));
                    } else if (item.getCode() == 8) {
                        holder.setText(R.id.tv_date, context.getString(R.string.transfer_return_));
                    } else if (item.getCode() == 16) {
                        GroupSpanHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_date), item.getData(), item.getGroupId());
                    } else if (item.getCode() != 52 && item.getCode() != 11 && item.getCode() != 39) {
                        holder.setText(R.id.tv_date, item.getData());
                    } else {
                        holder.setVisible(R.id.tv_date, false);
                    }
                } else if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
                    holder.setText(R.id.tv_date, context.getString(R.string.me_agree_friend_apply, item.getUserName()));
                } else {
                    holder.setText(R.id.tv_date, context.getString(R.string.friend_apply_me_ask, item.getUserName()));
                }
                // notices have no sender, avatar or send state
                return;
            default:
                break;
        }
        // The progress bar shows only while a send is in flight and not yet successful. Traced
        // with the error check below, the resend button ends up visible exactly when isSendError
        // is true. For example, isSending false, isSendSuccess false and isSendError false shows
        // it here, but the error check's else branch then hides it.
        if (item.getIsSending()) {
            if (!item.getIsSendSuccess()) {
                holder.setVisible(R.id.pb_sending, true);
            } else {
                if (holder.getView(R.id.pb_sending) != null)//防止出现空指针
                    holder.setVisible(R.id.pb_sending, false);
            }
        } else {
            if (!item.getIsSendSuccess()) {
                holder.setVisible(R.id.ib_resend, true);
                if (holder.getView(R.id.pb_sending) != null)//防止出现空指针
                    holder.setVisible(R.id.pb_sending, false);
            } else {
                if (holder.getView(R.id.pb_sending) != null)//防止出现空指针
                    holder.setVisible(R.id.pb_sending, false);
                holder.setVisible(R.id.ib_resend, false);
            }
        }
        //发送失败的文本
        if (item.getIsSendError()) {
            if (holder.getView(R.id.pb_sending) != null)//防止出现空指针
                holder.setVisible(R.id.pb_sending, false);
            holder.setVisible(R.id.ib_resend, true);
            holder.setVisible(R.id.tv_errorText, true);
            // Errors containing "请先发送朋友验证请求" get "去添加" appended and become a clickable span
            // through FriendSpanHelper, tied to the recipient id. Any other error is shown as
            // plain text.
            if (CommonUtils.contains(item.getSendErrorText(), "请先发送朋友验证请求")) {
                FriendSpanHelper.getInstance().setClickSpan(context, (TextView) holder.getView(R.id.tv_errorText), CommonUtils.append(item.getSendErrorText(), "去添加"), item.getTo());
            } else {
                holder.setText(R.id.tv_errorText, item.getSendErrorText());
            }
        } else {
            holder.setVisible(R.id.tv_errorText, false);
            holder.setVisible(R.id.ib_resend, false);
        }
        // The sender's friend remark is preferred, with the user name used when the remark is
        // empty; own messages and one-to-one chats leave tv_nickName untouched.
        if (isGroup && !CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
            holder.setVisible(R.id.tv_nickName, true);
            holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
        }
        // Own messages take the avatar saved in UserPreferences rather than the avatar address
        // stored on the message.
        if (CommonUtils.equals(UserPreferences.getAlias(), item.getFrom())) {
            //自己
            ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        } else {//对方
            ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
        }
        // The first row always shows its date, since there is no previous message to compare
        // against.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.tv_date, true);
            holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
        } else {
            if (CommonUtils.isEmpty(item.getCreateTime())) {//创建时间为空
                holder.setVisible(R.id.tv_date, false);
            } else {//有时间
                // For example, a previous message at 10:00:00 and this one at 10:03:00 give a
                // 3-minute span. That is under 5, so the date is hidden; a gap of 5 minutes or
                // more shows the friendly time.
                if (TimeUtils.getTimeSpan(item.getCreateTime(), CommonUtils.isEmpty(chatList.get(holder.getAdapterPosition() - 1).getCreateTime()) ? "1970-01-01 00:00:00" : chatList.get(holder.getAdapterPosition() - 1).getCreateTime(), ConstUtils.TimeUnit.MIN) < 5) {
                    holder.setVisible(R.id.tv_date, false);
                } else {
                    holder.setVisible(R.id.tv_date, true);
                    holder.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
                }
            }
        }
        // A fresh popup builder is made on every binding and attached to the content view through
        // watchView. It is then handed to the long-click callback, which can build its menu from
        // it.
        XPopup.Builder popupBuilder = new XPopup.Builder(context)
                .hasShadowBg(false)
                .watchView(holder.getView(R.id.ll_content));
        // Long-click lambdas return the handler's true, which tells Android the event is consumed,
        // so the plain click listener on the same view does not also fire.
        holder.setOnLongClickListener(R.id.ll_content, view -> onContentLongClick(holder, item, popupBuilder, view));
        holder.setOnClickListener(R.id.ib_resend, view -> onResendClick(holder, item, view));
        holder.setOnClickListener(R.id.iv_avatar, l -> onAvatarClick(holder, item, l));
        holder.setOnLongClickListener(R.id.iv_avatar, view -> onAvatarLongClick(holder, item, view));
    }

    /**
     * Position comes from getDataPosition when the tap happens rather than being captured at bind
     * time. The view passed on is the holder's avatar view, not the lambda argument.
     */
    private void onAvatarClick(ViewHolder holder, ChatBeanRealm item, View l) {
        listener.OnAvatarClickListener(holder.getView(R.id.iv_avatar), item, getDataPosition(holder));
    }

    private void onResendClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnResendClickListener(holder.getView(R.id.ib_resend), item, getDataPosition(holder));
    }

    /**
     * Returns true so the long press on the avatar is consumed and the avatar click does not
     * follow it.
     */
    private boolean onAvatarLongClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnAvatarLongClickListener(holder.getView(R.id.iv_avatar), item, getDataPosition(holder));
        return true;
    }

    private boolean onContentLongClick(ViewHolder holder, ChatBeanRealm item, XPopup.Builder popupBuilder, View view) {
        listener.OnContentLongClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder), popupBuilder);
        return true;
    }

    private void onCardClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    private void onGroupNoticeClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    private void onRedPacketClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    private void onTransferClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    /**
     * Hides the unheard marker before notifying, and passes the audio icon view rather than the
     * content container as the callback's view.
     */
    private void onAudioClick(ViewHolder holder, ChatBeanRealm item, View view) {
        holder.setVisible(R.id.tv_noListen, false);
        listener.OnContentClickListener(holder.getView(R.id.iv_audio), item, getDataPosition(holder));
    }

    private void onGoodsClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    private void onImageClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }

    private void onTextClick(ViewHolder holder, ChatBeanRealm item, View view) {
        listener.OnContentClickListener(holder.getView(R.id.ll_content), item, getDataPosition(holder));
    }


    /**
     * Callbacks for row interactions. Every content click, whatever the message type, arrives at
     * OnContentClickListener, so the host tells types apart through the ChatBeanRealm it receives.
     */
    public interface ChatItemListener {

        void OnContentClickListener(View v, ChatBeanRealm chat, int position);

        /**
         * Also receives the popup builder made during binding, already watching the tapped content
         * view.
         */
        void OnContentLongClickListener(View v, ChatBeanRealm chat, int position, XPopup.Builder popupBuilder);

        void OnResendClickListener(View v, ChatBeanRealm chat, int position);

        void OnAvatarClickListener(View v, ChatBeanRealm chat, int position);

        void OnAvatarLongClickListener(View v, ChatBeanRealm chat, int position);
    }


}
