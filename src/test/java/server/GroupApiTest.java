package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.ApiClient;
import app.net.api.ApiService;

import com.lanrazo.taozhemai.model.im.group.AddGroupBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the group jobs rest on: who may create, change, remove, quit and disband (through ApiService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void rolesDecideWhatAMemberMayDo() {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, ann);
        server.befriend(me, bob);

        // G3: no groups before the application; applying once grants it, twice is refused
        assertFalse(api.getApplyStatus(me.alias, me.token).toBlocking().first().isData());
        assertEquals(GroupApi.NOT_ALLOWED, api.buildGroup(me.alias, me.token, ann.alias, "Team").toBlocking().first().getCode());
        assertEquals(0, api.addGroupApply(me.alias, me.token).toBlocking().first().getCode());
        assertEquals(1, api.addGroupApply(me.alias, me.token).toBlocking().first().getCode());
        assertTrue(api.getApplyStatus(me.alias, me.token).toBlocking().first().isData());
        // G2: only friends go in; the new id comes back
        assertEquals(1, api.buildGroup(me.alias, me.token, ann.alias + ",NOBODY", "Team").toBlocking().first().getCode());
        AddGroupBean built = api.buildGroup(me.alias, me.token, ann.alias, "Team").toBlocking().first();
        String id = built.getData();
        GroupDetailBean detail = api.getGroupDetail(ann.alias, ann.token, id).toBlocking().first();
        assertEquals(3, detail.getData().getUserIdentity());
        assertEquals(2, detail.getData().getMembers().size());

        // G7/G8: a member sets only their own nickname; name and notice are the owner's
        assertEquals(0, api.setGroupBase(ann.alias, ann.token, id, 0, "Annie").toBlocking().first().getCode());
        assertEquals(GroupApi.NOT_ALLOWED, api.setGroupBase(ann.alias, ann.token, id, 2, "Mine").toBlocking().first().getCode());
        assertEquals(1, api.setGroupBase(me.alias, me.token, id, 2, " ").toBlocking().first().getCode());
        assertEquals(0, api.setGroupBase(me.alias, me.token, id, 3, "Meet at 9").toBlocking().first().getCode());
        detail = api.getGroupDetail(ann.alias, ann.token, id).toBlocking().first();
        assertEquals("Annie", detail.getData().getUserGroupRemark());
        assertEquals("Meet at 9", detail.getData().getNotice());

        // G11: invite only friends not yet in; only the owner/admins remove
        assertEquals(1, api.getCanInviteList(me.alias, me.token, id).toBlocking().first().getData().getList().size());
        assertEquals(0, api.addGroupMember(me.alias, me.token, id, bob.alias).toBlocking().first().getCode());
        assertEquals(1, api.addGroupMember(me.alias, me.token, id, bob.alias).toBlocking().first().getCode());
        assertEquals(0, api.getCanDeleteList(ann.alias, ann.token, id).toBlocking().first().getData().getList().size());
        assertEquals(GroupApi.NOT_ALLOWED, api.delMemberByMemberId(ann.alias, ann.token, id, bob.alias).toBlocking().first().getCode());
        assertEquals(0, api.delMemberByMemberId(me.alias, me.token, id, bob.alias).toBlocking().first().getCode());
        // G4: a removed member comes back only through a member's invitation
        assertEquals(1, api.joinGroup(bob.alias, bob.token, id, "NOBODY").toBlocking().first().getCode());
        assertFalse(api.getGroupBaseInfo(bob.alias, bob.token, id, "1").toBlocking().first().getData().isJoin());
        assertEquals(0, api.joinGroup(bob.alias, bob.token, id, ann.alias).toBlocking().first().getCode());
        assertTrue(api.getGroupBaseInfo(bob.alias, bob.token, id, "1").toBlocking().first().getData().isJoin());

        // G12: the owner disbands, members quit; a gone group answers 500; a bad token 6007
        assertEquals(GroupApi.NOT_ALLOWED, api.exitGroupByGroupId(me.alias, me.token, id).toBlocking().first().getCode());
        assertEquals(GroupApi.NOT_ALLOWED, api.delGroup(ann.alias, ann.token, id).toBlocking().first().getCode());
        assertEquals(0, api.exitGroupByGroupId(ann.alias, ann.token, id).toBlocking().first().getCode());
        assertEquals(GroupApi.GROUP_GONE, api.getGroupDetail(ann.alias, ann.token, id).toBlocking().first().getCode());
        assertEquals(0, api.delGroup(me.alias, me.token, id).toBlocking().first().getCode());
        assertEquals(GroupApi.GROUP_GONE, api.getGroupDetail(me.alias, me.token, id).toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getGroupList(me.alias, "wrong", "").toBlocking().first().getCode());
    }
}
