/*
 * Turns server responses and page events into analytics reports sent through VoNetCenter.
 * statKeyResponse checks the concrete type of a response and then does one of three things:
 * reports an action through stat, reports first-time member views through statAddKeyCount, or
 * forwards server counts as deltas against per-day counters kept in preferences. stat fills a
 * StatRequest with user, app key, channel, sex and optional profile fields. For names outside a
 * fixed list of key actions, stat first rewrites the name using the page stack stored in
 * preferences under "page_stacks". Member-view reports are de-duplicated through KeysDao: a key is
 * stored before its report is sent, and a member whose key already exists is not reported again.
 */
package com.elvavik.utils;

import android.content.Context;

import com.elvavik.dao.KeysDao;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.HomeResponse;
import com.elvavik.http.MembersSearchResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.RecommandVipsResponse;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.http.StatGetCountResponse;
import com.elvavik.http.StatRequest;
import com.elvavik.http.StatSetCountRequest;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.BaseObject;
import com.elvavik.model.HomeData;
import com.elvavik.model.Member;
import com.elvavik.model.MsgDetailChat;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatUtil {
    private static final String TAG = StatUtil.class.getSimpleName();

    /**
     * 跳转的上一级页面名称. 屏蔽旁路入口
     */
    private static String getOptimizedActionName(Context context, String actionName) {
        // An action name may be "source@page"; actionPage keeps the segment after the first '@',
        // or the whole name when there is none.
        String actionPage;
        if (actionName.contains("@")) {
            actionPage = actionName.split("@")[1];
        } else {
            actionPage = actionName;
        }

        String stackKey = "page_stacks";
        String[] tabPages = new String[]{"tab_home_page", "tab_home_recommend_page", "tab_search_page", "tab_msg_page", "tab_nearby_page", "tab_me_page"};
        String endPage = "pay_callback_page"; // 付款后, 返回页面.

        List<String> stacks = new ArrayList<>();
        // The same preference key is read twice, once as an array (stacks) and once as a single
        // string (history); the string is what gets appended to the returned name.
        stacks.addAll(Arrays.asList(PrefUtils.getStringArray(context, stackKey)));
        String history = PrefUtils.getString(context, stackKey, null);
        // A tab page, given bare or as a suffix after '@', replaces the stored stack value with
        // just this action and is returned unchanged, without a history suffix.
        for (String page : tabPages) {
            if (actionName.endsWith("@" + page) || page.equals(actionName)) {
                // 实现1二级页面嵌套; 通过页面切换, 避免当前状态被覆盖.
                PrefUtils.putString(context, stackKey, actionName);
                return actionName;
            }
        }

        // If the stored stack is empty, a non-tab action is neither recorded nor suffixed and is
        // returned as given.
        if (stacks.size() >= 1) {
            // The payment callback page leaves the stack untouched and only gets the current
            // history appended, e.g. "x@pay_callback_page" becomes "x@pay_callback_page«" followed
            // by that history.
            if (actionName.endsWith("@" + endPage) || endPage.equals(actionName)) {
                if (history != null) {
                    actionName = actionName + "«" + history;
                }
            } else {
                // The earlier entry for this page and everything in front of it are dropped and
                // saved. The history is re-read, so the suffix reflects the trimmed stack before
                // the new action is pushed at index 0.
                removeSimilarPages(stacks, actionPage);
                PrefUtils.putStringArray(context, stackKey, stacks.toArray(new String[stacks.size()]));
                history = PrefUtils.getString(context, stackKey);
                stacks.add(0, actionName);
                PrefUtils.putStringArray(context, stackKey, stacks.toArray(new String[stacks.size()]));
                if (history != null) {
                    actionName = actionName + "«" + history;
                }
            }
        }

        return actionName;
    }

    /**
     * Walks from the front, collecting entries up to and including the first one for this page,
     * then removes them all. Example: [a@p3, b@p2, c@p1] with page p2 becomes [c@p1]. With no
     * match, nothing is removed.
     */
    private static void removeSimilarPages(List<String> historyPages, String page) {
        List<String> similarPages = new ArrayList<>();
        for (String action : historyPages) {
            similarPages.add(action);
            if (action.endsWith("@" + page) || page.equals(action)) {
                for (String similar : similarPages) {
                    historyPages.remove(similar);
                }
                // The break is required: the list has just been modified while it is being
                // iterated.
                break;
            }
        }
    }

    /**
     * The instanceof checks are independent, so a response of a type matching more than one branch
     * is handled by each of them.
     */
    public static void statKeyResponse(Context context, FreshResponse response) throws Exception {
        // 点击打招呼按钮
        if (response instanceof SayHelloResponse) {
            stat(context, "sayhi", null);
        }

        if (response instanceof GetMemberInfoResponse) {
            GetMemberInfoResponse r = (GetMemberInfoResponse) response;
            Member member = r.getMember();
            if (member != null) {
                // 浏览他人详细资料页面
                String detailKey = String.format("member_%s_detail_showed", member.getId());
                if (!KeysDao.getDao(context).keyExists(detailKey)) {
                    if (member.getId() != null && !member.getId().equals(PrefUtils.getMyUserId(context))) {
                        KeysDao.getDao(context).addKey(detailKey);
                        stat(context, "view_member", null);
                        statAddKeyCount(context, String.format("member_%s_detail_showed", member.getId()));
                    }
                }

                // Runs whether or not the detail view was new, so opening a profile also counts
                // the member as shown.
                statMemberShowed(context, member.getId());
            }
        }

        if (response instanceof StatGetCountResponse) {
            StatGetCountResponse r = (StatGetCountResponse) response;
            // 将有效到达进度同步到服务器
            if (response.getTag() != null && "member_showed;member_detail_showed".contains(response.getTag())) {
                Logger.i(TAG, "statAddKeyCount :: getCount=== " + response.getTag() + "," + r.getCount());
                int count = r.getCount();
                String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                // The counter is keyed by date and tag, so a new day starts a new counter. Only
                // the increase is reported: server count 7 with 4 stored saves 7 and reports 3. A
                // count not above the stored one reports nothing.
                int sendedCount = PrefUtils.getInt(context, today + "_" + response.getTag() + "_count");
                if (count > sendedCount) { // 本地缓存的数据较少
                    PrefUtils.putInt(context, today + "_" + response.getTag() + "_count", count);
                    stat(context, response.getTag(), null, count - sendedCount);

                    Logger.i(TAG, "apiDataStat :: " + response.getTag() + ",sendedCount===" + (count - sendedCount) + "," + count);
                }
            }
        }

        if (response instanceof HomeResponse) {
            HomeResponse r = (HomeResponse) response;
            statBatchMemberShowed(context, r.getHomedates());
        }
        if (response instanceof RecommandVipsResponse) {
            RecommandVipsResponse r = (RecommandVipsResponse) response;
            statBatchMemberShowed(context, r.getMembers());
        }
        if (response instanceof MembersSearchResponse) {
            MembersSearchResponse r = (MembersSearchResponse) response;
            statBatchMemberShowed(context, r.getMembers());
        }
        // 回复消息
        if (response instanceof SendMsgResponse && !"audio_call_receive".equals(response.getTag())) { // 点击视频,语音接听
            stat(context, "reply_msg", null);
        }

        // 收到消息
        if (response instanceof MsgUnReadCountResponse) {
            MsgUnReadCountResponse r = (MsgUnReadCountResponse) response;
            int count = r.getReceivedMsgToday();
            String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            // Same delta scheme as the tag counters: only messages received today beyond the
            // stored count are reported.
            int sendedCount = PrefUtils.getInt(context, today + "_received_msg_count");
            if (count > sendedCount) { // 本地缓存的数据较少
                PrefUtils.putInt(context, today + "_received_msg_count", count);
                stat(context, "receive_msg", null, count - sendedCount);

                Logger.i(TAG, "apiDataStat :: sendedCount=== " + (count - sendedCount) + "," + count);
            }
        }

        // 读取消息
        if (response instanceof ChatMsgListResponse) {
            ChatMsgListResponse r = (ChatMsgListResponse) response;
            int readCount = 0;

            boolean firstMsgFromMe = false;
            String msgDialogId = null;
            boolean msgDialogRobot = false;
            String chatHistory = "";
            String myId = PrefUtils.getMyUserId(context);
            if (myId != null && r.getMsgDetailChatList().size() != 0) {
                List<MsgDetailChat> msgs = new ArrayList<>();
                msgs.addAll(r.getMsgDetailChatList());
                // 时间顺序逆转
                Collections.reverse(msgs);
                MsgDetailChat firstMsg = msgs.get(0);

                // 通过第1条信息, 判断用户是否机器人
                firstMsgFromMe = firstMsg.getFrom() != null && myId.equals(firstMsg.getFrom().getId());
                // 取得对方用户的ID
                msgDialogId = firstMsgFromMe ? (firstMsg.getTo() != null ? firstMsg.getTo().getId() : null) : (firstMsg.getFrom() != null ? firstMsg.getFrom().getId() : null);
                // The robot flag is taken from the other party, whichever side of the first
                // message that is.
                msgDialogRobot = firstMsgFromMe ? (firstMsg.getTo() != null && firstMsg.getTo().isRobot()) :
                        (firstMsg.getFrom() != null && firstMsg.getFrom().isRobot());

                String msgFromMemberId;
                // Builds a "me"/"you" sequence over messages with a known sender, e.g. me, you, me
                // gives "meyoume". Unread messages from others are counted along the way; messages
                // without a sender are skipped by both.
                for (MsgDetailChat msg : msgs) {
                    msgFromMemberId = (msg.getFrom() != null ? (msg.getFrom().getId()) : null);
                    if (msgFromMemberId != null) {
                        readCount += (msg.getIs_readed() == 0 && !myId.equals(msgFromMemberId)) ? 1 : 0;
                        if (msgFromMemberId.equals(myId)) {
                            chatHistory += "me";
                        } else {
                            chatHistory += "you";
                        }
                    }
                }

                if (readCount > 0) {
                    stat(context, "read_msg", null, readCount);

                    Logger.i(TAG, "apiDataStat :: readMsgCount=== " + readCount);
                }

                // 判断有效对话
                Logger.i(TAG, "apiDataStat :: chatHistoryd=== " + chatHistory + ",robot:" + msgDialogRobot);

                // A dialogue is effective when the partner is not a robot and the sequence begins
                // "meyoume" or "youme". A boolean per partner limits the report to once per
                // partner.
                if (msgDialogId != null && (!msgDialogRobot)) {
                    if ((chatHistory.startsWith("meyoume") || chatHistory.startsWith("youme"))
                            && !PrefUtils.getBoolean(context, "effective_dialogue_" + msgDialogId)) {
                        PrefUtils.putBoolean(context, "effective_dialogue_" + msgDialogId, true);

                        stat(context, "effective_dialogue", null);
                    }
                }
            }


        }
    }

    /**
     * Reports a single occurrence.
     */
    public static void stat(final Context context, String actionName, String userId) {
        stat(context, actionName, userId, 1);
    }

    public static void stat(final Context context, String actionName, String userId, int count) {
        // A null user falls back to the stored own user id.
        if (userId == null) {
            userId = PrefUtils.getMyUserId(context);
        }

        boolean isKeyAction = false;

        // Names in this list are sent as they are; any other name is rewritten by
        // getOptimizedActionName, which also updates the stored page stack.
        for (String key : new String[]{"sayhi", "view_member", "member_showed", "member_detail_showed", "effective_dialogue", "receive_msg", "read_msg", "reply_msg", "upload_avatar", "phone_validate", "sure_pay_btn_click"}) {
            if (key.equals(actionName)) {
                isKeyAction = true;
            }
        }
        if (!isKeyAction) {
            actionName = getOptimizedActionName(context, actionName);
        }

        String bucket = PrefUtils.getString(context, "user_bucket");
        String firstPaidAt = PrefUtils.getString(context, "user_first_paid_at");
        String registerAt = PrefUtils.getString(context, "user_register_at");
        Logger.i(TAG, "apiDataStat :: actionName=== " + actionName + "," + bucket + "," + firstPaidAt + "," + registerAt);

        StatRequest request = new StatRequest();
        request.getParams().put("user", userId);
        request.getParams().put("app", MiscUtils.getMetaValue(context, "MI_API_KEY"));
        request.getParams().put("action", actionName);
        request.getParams().put("channel", MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        request.getParams().put("sex", PrefUtils.getUserSex(context));
        // Optional fields are left out when empty or holding the literal "null"; first_paid_at is
        // also left out when it is "0".
        if (bucket != null && bucket.length() > 0 && !bucket.equals("null")) {
            request.getParams().put("bucket", bucket);
        }
        if (firstPaidAt != null && firstPaidAt.length() > 0 && !firstPaidAt.equals("null") && !firstPaidAt.equals("0")) {
            request.getParams().put("first_paid_at", firstPaidAt);
        }
        if (registerAt != null && registerAt.length() > 0 && !registerAt.equals("null")) {
            request.getParams().put("register_at", registerAt);
        }
        // The count parameter is sent only above 1, so single events carry no count.
        if (count > 1) {
            request.getParams().put("count", count);
        }

        VoNetCenter.doRequest(context, request, null);
    }

    /**
     * keyName may hold several keys joined by ";", as built by statBatchMemberShowed.
     */
    public static void statAddKeyCount(Context context, String keyName) {
        Logger.i(TAG, "statAddKeyCount :: keyName=== " + keyName);
        StatSetCountRequest request = new StatSetCountRequest();
        request.setKey(keyName);
        VoNetCenter.doRequest(context, request, null);
    }

    /**
     * The key is stored before the request is made. Null ids and the user's own id are not
     * reported.
     */
    public static void statMemberShowed(Context context, String memberId) {
        String showedKey = String.format("member_%s_showed", memberId);
        if (!KeysDao.getDao(context).keyExists(showedKey)) {
            if (memberId != null && !memberId.equals(PrefUtils.getMyUserId(context))) {
                KeysDao.getDao(context).addKey(showedKey);
                statAddKeyCount(context, String.format("member_%s_showed", memberId));
            }
        }
    }

    /**
     * 统计列表中首次展示的其他用户, 一次请求上报
     *
     * @param context
     * @param objects
     */
    private static void statBatchMemberShowed(Context context, List<? extends BaseObject> objects) {
        // New keys are joined with ";" and sent in one request, e.g.
        // "member_3_showed;member_9_showed". Keys are stored locally before the request is made.
        String keys = "";
        String myId = PrefUtils.getMyUserId(context);
        // Without a stored own id, nothing is reported or stored.
        if (myId != null) {
            for (int i = 0; i < objects.size(); i++) {
                // Objects that are neither HomeData nor Member keep the empty id, giving the key
                // "member__showed".
                String id = "";
                if (objects.get(i) instanceof HomeData) {
                    id = ((HomeData) objects.get(i)).getId();
                } else if (objects.get(i) instanceof Member) {
                    id = ((Member) objects.get(i)).getId();
                }
                String key = String.format("member_%s_showed", id);
                if (!KeysDao.getDao(context).keyExists(key)) {
                    if (!myId.equals(id)) {
                        KeysDao.getDao(context).addKey(key);
                        keys += (keys.isEmpty() ? "" : ";") + key;
                    }
                }
            }

            // A single request carries every new key; when no key is new, no request is made.
            if (!TextUtils.isEmpty(keys)) {
                statAddKeyCount(context, keys);
            }
        }
    }
}
