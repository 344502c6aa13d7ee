package com.elvavik.http.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.elvavik.ApiStandIn;
import com.elvavik.AppTest;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.HomeResponse;
import com.elvavik.http.MemberRegisteredRequest;
import com.elvavik.http.MemberRegisteredResponse;
import com.elvavik.http.MembersSearchResponse;
import com.elvavik.http.MsgUnReadCountResponse;
import com.elvavik.http.RecommandVipsResponse;
import com.elvavik.http.SayHelloResponse;
import com.elvavik.http.SendMsgResponse;
import com.elvavik.http.StatGetCountResponse;
import com.elvavik.model.Adv;
import com.elvavik.utils.AdvUtils;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's requests against the API server stand-in.
 */
public class NetworkTest extends AppTest {

    private static ApiStandIn server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiStandIn();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    @Before
    public void signIn() {
        PrefUtils.putString(app, "user_id", "5");
    }

    private void servingCell(String operator, int lac, int cid) {
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(lac, cid);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator(operator);
        shadowOf(telephony).setCellLocation(cell);
    }

    /** The line the stand-in prints for a stat with these parameters besides app, channel, sex and user. */
    private static String stat(String action, String more) {
        return "stat {action=" + action + ", app=elvavik_android, channel=QQ, " + more + "sex=0, user=5}";
    }

    private static List<String> sorted(List<String> lines) {
        List<String> copy = new ArrayList<>(lines);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void blackListCheckStoresTheServersVerdictAndCallsBackOnceAndRunsAgainAfterAFailure() throws Exception {
        BlackUtils black = new BlackUtils(app);
        servingCell("46001", 2001, 30001);
        black.startCheck(app, null);
        assertEquals(Arrays.asList("check 460,01,2001,30001 member=5 clean"), server.printed(1));
        assertTrue(black.isChecked());
        assertFalse(black.isDanger(true));

        servingCell("46000", 4321, 12345);
        List<String> calls = new ArrayList<>();
        black.startCheck(app, (danger, provinceId, cityId, address) -> calls.add(danger + " " + provinceId + " " + cityId + " " + address));
        black.startCheck(app, (danger, provinceId, cityId, address) -> calls.add("second"));
        assertEquals(Arrays.asList("check 460,00,4321,12345 member=5 danger"), server.printed(1));
        assertEquals(Arrays.asList("true 11 1101 Beijing Dongcheng"), calls);
        assertTrue(black.isDanger(false));
        assertEquals("Beijing Dongcheng", PrefUtils.getString(app, "cellinfo_bs_address"));

        server.stop();
        black.startCheck(app, null);
        server.printed(0);
        server = new ApiStandIn();
        black.startCheck(app, (danger, provinceId, cityId, address) -> calls.add("after a failure"));
        assertEquals(Arrays.asList("check 460,00,4321,12345 member=5 danger"), server.printed(1));
        assertEquals(Arrays.asList("true 11 1101 Beijing Dongcheng", "after a failure"), calls);
    }

    @Test
    public void statSendsPagePathsKeyActionsAndCounts() throws Exception {
        PrefUtils.putString(app, "user_bucket", "");
        PrefUtils.putString(app, "user_first_paid_at", "null");
        PrefUtils.putString(app, "user_register_at", "2016-05-01");
        String registered = "register_at=2016-05-01, ";
        StatUtil.stat(app, "tab_home_page", null);
        assertEquals(Arrays.asList(stat("tab_home_page", registered)), server.printed(1));
        StatUtil.stat(app, "home@list_page", null);
        assertEquals(Arrays.asList(stat("home@list_page«tab_home_page", registered)), server.printed(1));
        StatUtil.stat(app, "list@detail_page", null);
        assertEquals(Arrays.asList(stat("list@detail_page«home@list_page,tab_home_page", registered)), server.printed(1));
        StatUtil.stat(app, "detail@list_page", null);
        assertEquals(Arrays.asList(stat("detail@list_page«tab_home_page", registered)), server.printed(1));
        StatUtil.stat(app, "reply_msg", null, 3);
        assertEquals(Arrays.asList(stat("reply_msg", "count=3, " + registered)), server.printed(1));
    }

    @Test
    public void memberDetailIsCountedOnceAndNeverOnesOwn() throws Exception {
        GetMemberInfoResponse other = new GetMemberInfoResponse(), own = new GetMemberInfoResponse();
        other.parse(new JSONObject("{\"member\":{\"id\":\"7\"}}"));
        own.parse(new JSONObject("{\"member\":{\"id\":\"5\"}}"));
        StatUtil.statKeyResponse(app, other);
        StatUtil.statKeyResponse(app, other);
        StatUtil.statKeyResponse(app, own);

        assertEquals(sorted(Arrays.asList("count member_7_detail_showed 1", "count member_7_showed 1", stat("view_member", ""))),
                sorted(server.printed(3)));
    }

    @Test
    public void chatListGivesReadCountAndOneEffectiveDialogue() throws Exception {
        ChatMsgListResponse chat = new ChatMsgListResponse();
        // Newest first; in time: 9 wrote (read), 5 answered, 9 wrote twice more (unread).
        chat.parse(new JSONObject("{\"msgs\":[{\"from\":{\"id\":\"9\"},\"is_readed\":0},{\"from\":{\"id\":\"9\"},\"is_readed\":0},"
                + "{\"from\":{\"id\":\"5\"},\"to\":{\"id\":\"9\"}},{\"from\":{\"id\":\"9\"},\"is_readed\":1}]}"));
        StatUtil.statKeyResponse(app, chat);
        StatUtil.statKeyResponse(app, chat);

        assertEquals(sorted(Arrays.asList(stat("effective_dialogue", ""), stat("read_msg", "count=2, "), stat("read_msg", "count=2, "))),
                sorted(server.printed(3)));
    }

    @Test
    public void receivedMessagesGoOutAsTheDeltaOverToday() throws Exception {
        for (int received : new int[]{3, 5, 5}) {
            MsgUnReadCountResponse unread = new MsgUnReadCountResponse();
            unread.parse(new JSONObject().put("received_msg_today", received));
            StatUtil.statKeyResponse(app, unread);
        }
        assertEquals(sorted(Arrays.asList(stat("receive_msg", "count=3, "), stat("receive_msg", "count=2, "))),
                sorted(server.printed(2)));
    }

    @Test
    public void listsCountsAndActionResponsesReachTheServer() throws Exception {
        JSONObject members = new JSONObject("{\"members\":[{\"id\":\"3\"},{\"id\":\"4\"},{\"id\":\"5\"}],\"homedates\":[{\"id\":\"3\"},{\"id\":\"8\"}]}");
        FreshResponse[] responses = {new HomeResponse(), new RecommandVipsResponse(), new MembersSearchResponse(),
                new StatGetCountResponse(), new SayHelloResponse(), new SendMsgResponse(), new SendMsgResponse()};
        for (FreshResponse response : responses) response.parse(members.put("count", 4));
        responses[3].tag = "member_showed";
        responses[6].tag = "audio_call_receive";
        for (FreshResponse response : responses) StatUtil.statKeyResponse(app, response);

        assertEquals(sorted(Arrays.asList("count member_3_showed 1", "count member_8_showed 1", "count member_4_showed 1",
                stat("member_showed", "count=4, "), stat("sayhi", ""), stat("reply_msg", ""))), sorted(server.printed(6)));
    }

    @Test
    public void adEventReachesTheServer() throws Exception {
        Adv adv = new Adv();
        adv.id = "12";
        AdvUtils.stat(app, adv, AdvUtils.Action.PRE_INSTALL);
        assertEquals(Arrays.asList("adv 12 pre_install user=5"), server.printed(1));
    }

    @Test
    public void netCenterHandsRepliesToKeyStatsAndListenerAndReportsFailure() throws Exception {
        VoNetCenter.doRequest(app, new FreshRequest("stat", SayHelloResponse.class), null);
        assertEquals(Arrays.asList("stat {}", stat("sayhi", "")), server.printed(2));

        List<FreshResponse> replies = new ArrayList<>();
        MemberRegisteredRequest request = new MemberRegisteredRequest();
        request.setUnique_id("860000000000001");
        request.setPlatform("1");
        VoNetCenter.doRequest(app, request, replies::add);
        assertEquals(Arrays.asList("register 860000000000001 platform=1 member=1"), server.printed(1));

        VoNetCenter.doRequest(app, new MemberRegisteredRequest(), replies::add);
        server.printed(0);
        assertEquals(2, replies.size());
        assertTrue(replies.get(0) instanceof MemberRegisteredResponse);
        assertEquals(VoListener.ResultType.SUCCESS, replies.get(0).getResultType());
        assertEquals(VoListener.ResultType.SERVER_ERROR, replies.get(1).getResultType());
    }
}
