/*
 * Backs a RecyclerView chat list with a list of Rong IM Message objects and binds each one into a
 * single row layout that holds a left bubble, a right bubble, a centered notice line and a time
 * label. Messages enter through setMessages for a full load, prependMessages to add items at the
 * top and addMessage to append one at the bottom; both list methods reverse the caller's list
 * before storing it. bindItem tags each row with its adapter position and hands off to
 * bindMessage, which picks the content type by the message's object name. The holder's image click
 * reads that tag back and opens a preview activity over every image message held.
 * getFirstMessageId and getFirstSentTime report the item at index 0, or -1 when the list is empty.
 */
package chat.ui;

import app.trade.page.TradeUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import move.incorporate.league.how.MilkEducationalActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtils;
import app.text2.StringHelper;
import network.NetworkUtil;
import ui.adapter.BaseRecyclerAdapter;
import util.time.DateFormatHelper;

public class ChatAdapter extends BaseRecyclerAdapter {

    /**
     * Tag used for every Log.d call in this adapter.
     */
    public String logTag = StringHelper.combine("", "");
    public Context context;
    /**
     * Display order: index 0 is the top row, and it is the item read by getFirstMessageId and
     * getFirstSentTime.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * Minimum gap between neighbouring messages, in seconds, before a time label is shown: 3 * 60
     * = 180.
     */
    public int timeGapSeconds = 3 * 60;

    public ChatAdapter(Activity context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.inflater = context.getLayoutInflater();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Rows whose position has no message are left unbound, so their tag is not refreshed
        // either.
        Message mesage = getMessage(position);
        if (mesage != null) {
            // The boxed position is read back by MessageViewHolder.onImageClick, so it must be set
            // before any click on this row can be handled.
            holder.itemView.setTag(Integer.valueOf(position));
            bindMessage(holder, position);
        }
    }

    /**
     * Appends at the end of the list and notifies only that one new index.
     */
    public void addMessage(Message mesage) {
        messages.add(mesage);
        notifyItemInserted(messages.size() - 1);
    }


    /**
     * The parameter shadows the field; this.messages is the stored list. The caller's list is
     * reversed in place, so the caller sees its own list reordered after the call.
     */
    public void prependMessages(List<Message> messages) {
        if (messages != null) {
            Collections.reverse(messages);
            this.messages.addAll(0, messages);
            // The inserted range starts at 0 and spans every element passed in, so rows already
            // shown shift down by that many positions.
            notifyItemRangeInserted(0, messages.size());
        }
    }


    /**
     * Collects the remote URI of every image message, in list order, and finds where the tapped
     * row falls among the images only. For example, with [text, image, text, image] and position
     * 3, imageUris has two entries and imageIndex is 1. If the tapped position is not an image,
     * imageIndex stays 0.
     */
    public final void openImagePreview(int position) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        int imageIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            Message message = getMessage(i);
            // Only messages whose object name matches the image type are cast to ImageMessage, so
            // the cast cannot meet other content types.
            if (message != null && message.getObjectName()
                    .equals(StringHelper.combine("", ""))) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                imageUris.add(imageMessage.getRemoteUri());
                if (position == i) {
                    imageIndex = imageUris.size() - 1;
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The URI list and the start index go into a Bundle, and that Bundle is nested as a single
        // extra on the intent.
        bundle.putParcelableArrayList(StringHelper.combine("", ""), imageUris);
        bundle.putInt(StringHelper.combine("", ""), imageIndex);
        intent.putExtra(StringHelper.combine("", ""), bundle);
        intent.setClass(context, MilkEducationalActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the id of the message at index 0, or -1 when the list is empty or that entry is
     * null.
     */
    public int getFirstMessageId() {
        if (messages != null && messages.size() > 0) {
            Message message = messages.get(0);
            if (message != null) {
                Log.d(logTag, StringHelper.combine("", "") + message.getMessageId());
                return message.getMessageId();
            }
        }
        return -1;
    }


    /**
     * Same lookup as getFirstMessageId, but returns the sent time in milliseconds, with -1 for no
     * message.
     */
    public long getFirstSentTime() {
        if (messages != null && messages.size() > 0) {
            Message message = messages.get(0);
            if (message != null) {
                Log.d(logTag, StringHelper.combine("", "") + message.getSentTime());
                return message.getSentTime();
            }
        }
        return -1;
    }

    /**
     * Bounds-checked lookup. Any out-of-range position, including -1 from bindMessage's
     * previous-message lookup, gives null instead of throwing.
     */
    public Message getMessage(int position) {
        if (messages != null && position >= 0 && position < messages.size()) {
            return messages.get(position);
        }
        return null;
    }

    /**
     * Matches by message id, not by object identity, and removes only the first match.
     * removeMessage is dereferenced on each pass, so a null argument fails once the list has a
     * non-null entry.
     */
    public void removeMessage(Message removeMessage) {
        for (int i = 0; i < getItemCount(); i++) {
            Message message = getMessage(i);
            if (message != null && message.getMessageId() == removeMessage.getMessageId()) {
                messages.remove(i);
                // the notified position is one past the removed index
                int offsetHeaderSize = i + 1;
                notifyItemRemoved(offsetHeaderSize);
                break;
            }
        }
    }

    /**
     * Reverses the caller's list in place and then replaces the whole content. Unlike addMessage
     * and prependMessages, it sends no change notification itself.
     */
    public void setMessages(List<Message> messages) {
        if (messages != null) {
            Collections.reverse(messages);
            this.messages.clear();
            this.messages.addAll(messages);

        }
    }

    public final void bindMessage(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        Message message = getMessage(position);
        if (message == null) {
            return;
        }

        // Direction is kept as its raw integer. The value 2 selects the left layout further down,
        // and every other value selects the right one.
        int directionValue = message.getMessageDirection()
                .getValue();
        boolean canShow = false;
        UserInfo userInfo = null;
        TextMessage textMessage = null;
        ImageMessage imageMessage = null;
        ReferenceMessage referenceMessage = null;
        String objectName = message.getObjectName();
        String flag1 = StringHelper.combine("", "");
        flag1 += message.getObjectName();
        flag1 += StringHelper.combine("", "");
        flag1 += message.getMessageId();
        flag1 += StringHelper.combine("", "");
        flag1 += directionValue;
        Log.d(logTag, flag1);
        // Each branch compares the object name with a fixed type string. Only the image, text and
        // reference branches can set canShow, and only when the sender has a non-empty name.
        if (objectName.equals(StringHelper.combine("", ""))) {
            imageMessage = (ImageMessage) message.getContent();
            userInfo = imageMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                canShow = true;
            }
            messageViewHolder.centerTitleView.setVisibility(View.GONE);

        } else if (objectName.equals(StringHelper.combine("", ""))) {
            textMessage = (TextMessage) message.getContent();
            userInfo = textMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                canShow = true;
            }
            messageViewHolder.centerTitleView.setVisibility(View.GONE);
        } else if (objectName.equals(StringHelper.combine("", ""))) {
            referenceMessage = (ReferenceMessage) message.getContent();
            userInfo = referenceMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                canShow = true;
            }
            messageViewHolder.centerTitleView.setVisibility(View.GONE);
        } else if (objectName.equals(StringHelper.combine("", ""))) {
            // Recall commands are only logged, and the notice line is hidden. Because canShow
            // stays false, the whole row is collapsed below.
            RecallCommandMessage recallMessage = (RecallCommandMessage) message.getContent();
            String flag3 = StringHelper.combine("", "");
            flag3 += recallMessage.isDelete();
            Log.d(logTag, flag3);
            messageViewHolder.centerTitleView.setVisibility(View.GONE);
        } else if (objectName.equals(StringHelper.combine("", ""))) {
            CommandMessage commandMessage = (CommandMessage) message.getContent();
            String commandData = commandMessage.getData();
            Log.d(logTag, StringHelper.combine("", "") + commandData);
            // Command data is parsed only when it is non-empty and JsonUtils reports it as
            // JSON-wrapped. Otherwise the notice line is hidden.
            if (!TextUtils.isEmpty(commandData) && JsonUtils.isJsonWrapped(commandData)) {
                try {
                    JSONObject jsonObject = new JSONObject(commandData);
                    String commandtype = jsonObject.optString(StringHelper.combine("", ""));
                    // For one command type, the notice text comes from a field of a nested object,
                    // formatted into R.string.iraqiriver. That text is set only when the nested
                    // key is present and is an object. Any other type shows a top-level string
                    // field as is.
                    if (commandtype.equals(StringHelper.combine("", ""))) {
                        if (!jsonObject.isNull(StringHelper.combine("", ""))
                                && jsonObject.optJSONObject(StringHelper.combine("", "")) != null) {
                            JSONObject opObject = jsonObject.optJSONObject(StringHelper.combine("", ""));
                            String groupName = opObject.optString(StringHelper.combine("", ""));
                            messageViewHolder.centerTitleView.setText(QuiteRepresent.getAppString(R.string.iraqiriver, groupName));
                        }
                    } else {
                        String commandContent = jsonObject.optString(StringHelper.combine("", ""));
                        messageViewHolder.centerTitleView.setText(commandContent);
                    }
                    // This is reached only after a successful parse. A JSONException skips it and
                    // leaves the notice line's visibility as it was.
                    messageViewHolder.centerTitleView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                }

            } else {
                messageViewHolder.centerTitleView.setVisibility(View.GONE);
            }


        } else {
            Log.d(logTag, StringHelper.combine("", "") + objectName);
        }

        // Recall messages, command messages, unknown types and messages without a sender name all
        // end here. The time label and both bubbles are hidden, so at most the centered notice
        // line remains visible.
        if (!canShow) {
            messageViewHolder.timeView.setVisibility(View.GONE);
            messageViewHolder.leftLayout.setVisibility(View.GONE);
            messageViewHolder.rightLayout.setVisibility(View.GONE);
            return;
        }

        // show the time label only when far enough from the previous message
        Message prevMessage = getMessage(position - 1);
        long sendTime = message.getSentTime();
        long prevSendTime = 0;
        if (prevMessage != null) {
            prevSendTime = prevMessage.getSentTime();
        }
        // Sent times are in milliseconds, and abs makes the order of the two messages irrelevant.
        // For example, a previous message at 1,000,000 and the current one at 1,200,000 give 200
        // seconds, which is over 180, so the label is shown.
        long time_gap_seconds = (prevSendTime - sendTime) / 1000;
        long gapSeconds = Math.abs(time_gap_seconds);
        if (gapSeconds > timeGapSeconds) {
            messageViewHolder.timeView.setText(DateFormatHelper.getInstance()
                    .formatHourMinute((int) (sendTime / 1000)));
            messageViewHolder.timeView.setVisibility(View.VISIBLE);
        } else {
            messageViewHolder.timeView.setVisibility(View.GONE);
        }


        // userInfo is non-null here because canShow is true only when a sender with a name was
        // found.
        if (directionValue == 2) {

            messageViewHolder.leftLayout.setVisibility(View.VISIBLE);
            messageViewHolder.rightLayout.setVisibility(View.GONE);
            messageViewHolder.leftNameView.setText(userInfo.getName());
            // The name colour depends on whether the sender name contains a fixed substring.
            if (userInfo.getName().contains(StringHelper.combine("", ""))) {
                messageViewHolder.leftNameView.setTextColor(context.getResources()
                        .getColor(R.color.accompanymeaning));
            } else {
                messageViewHolder.leftNameView.setTextColor(context.getResources()
                        .getColor(R.color.discussfinance));
            }

            // Each left-side branch resets the reference views it does not use, so a recycled row
            // does not keep quoted text from an earlier message.
            if (textMessage != null) {
                messageViewHolder.leftTitleView.setText(textMessage.getContent());
                messageViewHolder.leftTitleView.setVisibility(View.VISIBLE);
                messageViewHolder.leftTitleReferView.setText("");
                messageViewHolder.leftUserReferView.setText("");
                messageViewHolder.leftTitleReferView.setVisibility(View.GONE);
                messageViewHolder.leftUserReferView.setVisibility(View.GONE);
            } else if (referenceMessage != null) {
                messageViewHolder.leftTitleView.setText(referenceMessage.getEditSendText());
                messageViewHolder.leftTitleView.setVisibility(View.VISIBLE);
                MessageContent content = referenceMessage.getReferenceContent();
                if (content instanceof TextMessage) {
                    TextMessage referMessage = (TextMessage) content;
                    String editText = referMessage.getContent();
                    // A quoted text message with empty content is given fallback text before it is
                    // formatted through R.string.readadventure.
                    if (TextUtils.isEmpty(editText)) {
                        editText = StringHelper.combine("", "");
                    }
                    messageViewHolder.leftTitleReferView.setText(QuiteRepresent.getAppString(R.string.readadventure, editText));
                    messageViewHolder.leftTitleReferView.setVisibility(View.VISIBLE);
                    UserInfo info = referMessage.getUserInfo();
                    // The quoted sender's name is set only when user info is present. Otherwise
                    // that view keeps whatever it had.
                    if (info != null) {
                        messageViewHolder.leftUserReferView.setText(info.getName());
                        messageViewHolder.leftUserReferView.setVisibility(View.VISIBLE);
                    }
                } else {
                    messageViewHolder.leftTitleReferView.setText("");
                    messageViewHolder.leftUserReferView.setText("");
                    messageViewHolder.leftTitleReferView.setVisibility(View.GONE);
                    messageViewHolder.leftUserReferView.setVisibility(View.GONE);
                }

            } else {
                messageViewHolder.leftTitleView.setText("");
                messageViewHolder.leftTitleView.setVisibility(View.GONE);
            }

            // Glide shows the same mipmap while loading and on failure. When an image is shown,
            // the left text bubble is hidden, and the other way round.
            if (imageMessage != null) {
                Glide.with(context)
                        .load(imageMessage.getRemoteUri())
                        .placeholder(R.mipmap.belowshell)
                        .error(R.mipmap.belowshell)
                        .into(messageViewHolder.leftImageView);
                messageViewHolder.leftImageView.setVisibility(View.VISIBLE);
                messageViewHolder.titleLeftLayout.setVisibility(View.GONE);
            } else {
                messageViewHolder.leftImageView.setVisibility(View.GONE);
                messageViewHolder.titleLeftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            messageViewHolder.leftLayout.setVisibility(View.GONE);
            messageViewHolder.rightLayout.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                messageViewHolder.rightNameView.setText(userInfo.getName());
            }

            // The right side renders only text and images. A reference message arriving here gets
            // its title view hidden and shows only the sender name.
            if (textMessage != null) {
                messageViewHolder.rightTitleView.setText(textMessage.getContent());
                messageViewHolder.rightTitleView.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.rightTitleView.setVisibility(View.GONE);
            }

            if (imageMessage != null) {
                Glide.with(context)
                        .load(imageMessage.getRemoteUri())
                        .placeholder(R.mipmap.belowshell)
                        .error(R.mipmap.belowshell)
                        .into(messageViewHolder.rightImageView);
                messageViewHolder.rightImageView.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.rightImageView.setVisibility(View.GONE);
            }


        }

    }

    /**
     * The holder is an inner class so that its click handler can call the adapter's getMessage and
     * openImagePreview.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public View leftLayout;
        public View rightLayout;
        public ImageView leftImageView;
        public ImageView rightImageView;
        public TextView timeView;
        public TextView centerTitleView;
        public TextView leftNameView;
        public TextView leftTitleView;
        public TextView leftTitleReferView;
        public TextView leftUserReferView;

        public TextView rightNameView;
        public TextView rightTitleView;
        public View titleLeftLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.left_layout);
            rightLayout = itemView.findViewById(R.id.right_layout);

            leftImageView = (ImageView) itemView.findViewById(R.id.left_image_view);
            rightImageView = (ImageView) itemView.findViewById(R.id.right_image_view);

            timeView = (TextView) itemView.findViewById(R.id.title_time_view);
            centerTitleView = (TextView) itemView.findViewById(R.id.title_center_view);

            leftNameView = (TextView) itemView.findViewById(R.id.left_name_view);
            leftTitleView = (TextView) itemView.findViewById(R.id.left_title_view);
            rightNameView = (TextView) itemView.findViewById(R.id.right_name_view);
            rightTitleView = (TextView) itemView.findViewById(R.id.right_title_view);
            leftTitleReferView = (TextView) itemView.findViewById(R.id.left_title_refer_view);
            leftUserReferView = (TextView) itemView.findViewById(R.id.left_user_refer_view);
            titleLeftLayout = itemView.findViewById(R.id.title_layout_left);
            // Both image views share onImageClick, which finds the row through the itemView tag
            // and not through the clicked view.
            leftImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(v);
                }
            });
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(v);
                }
            });
        }

        /**
         * The preview opens only when NetworkUtil reports a connection and TradeUtil does not flag
         * the tap as a rapid click. The position comes from the tag set in bindItem, and the
         * message must still exist at that position.
         */
        public void onImageClick(View view) {
            if (!NetworkUtil.isAvailable()) {
                return;
            }
            if (TradeUtil.isRapidClick()) {
                return;
            }
            int position = (Integer) itemView.getTag();
            Message message = getMessage(position);
            if (message == null) {
                return;
            }
            if (view.getId() == R.id.left_image_view || view.getId() == R.id.right_image_view) {
                openImagePreview(position);
            }
        }

    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder,
                                     List payloads) {
        // Payload binds only read the first payload as a Message. No views are updated.
        Message message = (Message) payloads.get(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getItemLayoutId() {
        // Every row inflates this one layout, which carries both bubble variants. bindMessage
        // switches between them through visibility.
        return R.layout.wrapwait;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new MessageViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so an item's id changes whenever rows are inserted
        // or removed above it.
        return position;
    }
}
