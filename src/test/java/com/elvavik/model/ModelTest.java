package com.elvavik.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvavik.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class ModelTest extends AppTest {

    @Test
    public void memberReadsItsJson() throws Exception {
        Member member = new Member(new JSONObject("{\"id\":\"7\",\"nickname\":\"Lin\",\"sex\":2,\"is_vip\":true,"
                + "\"vip\":false,\"register_at\":\"2016-05-01\",\"avatar\":\"http://img/a.jpg@100w\",\"tags\":[{\"name\":\"tea\"}],"
                + "\"photos\":[{\"url\":\"http://img/p.jpg@50w\",\"status\":1}],\"infos\":{\"job\":\"cook\"},\"monologue\":null}"));
        assertEquals("7", member.getId());
        assertEquals("Lin", member.getNickname());
        assertEquals(2, member.getSex());
        assertTrue(member.isVip());
        assertFalse(member.getVip());
        assertEquals("2016-05-01", member.getRegisterAt());
        assertEquals("http://img/a.jpg@100w", member.getUserAvatar());
        assertNotNull(member.getAvatar());
        assertNotNull(member.getInfos());
        assertNotNull(member.getMonologue());
        assertNull(member.getDetail());
        assertEquals("http://img/a.jpg@1e_200w_300h", member.getUserAvatar(200, 300));
        assertEquals("http://img/p.jpg@1e_80w_80h", member.getPhotos().get(0).getUrl(80, 80));
        assertEquals(1, member.getPhotos().get(0).getStatus());

        member.initWithJson(new JSONObject("{\"avatar\":{\"url\":\"http://img/b.jpg\"},\"tags\":[{}],\"photos\":[{\"url\":\"http://img/q.jpg\"}]}"));
        assertEquals(new JSONObject("{\"url\":\"http://img/b.jpg\"}").toString(), member.getUserAvatar());
        assertEquals(2, member.getTags().size());
        assertEquals(2, member.getPhotos().size());
        assertEquals("http://img/q.jpg", member.getPhotos().get(1).getUrl(80, 80));
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(member);
    }

    private static MsgDetailsFrom person(String id) {
        MsgDetailsFrom person = new MsgDetailsFrom();
        person.setId(id);
        return person;
    }

    @Test
    public void chatMessageSwapsClonesAndKnowsTheSecretary() {
        MsgDetailsFrom sender = person("9"), receiver = person("5");
        sender.setAvatar("http://img/9.jpg");
        sender.setMsg_privilege(true);
        sender.setNickname("Nine");
        sender.setRobot(true);
        sender.setSex(2);
        sender.setVip(true);
        MsgDetailChat chat = new MsgDetailChat();
        chat.setFrom(sender);
        chat.setTo(receiver);
        chat.setContent("<a href=\"http://help\">help</a>");

        MsgDetailChat copy = (MsgDetailChat) chat.clone();
        assertNotSame(chat, copy);
        assertSame(sender, copy.getFrom());

        chat.changeFromTo();
        assertSame(receiver, chat.getFrom());
        MsgDetailsFrom to = chat.getTo();
        assertNotSame(sender, to);
        assertEquals("9 http://img/9.jpg true Nine true 2 true", to.getId() + " " + to.getAvatar() + " " + to.isMsg_privilege()
                + " " + to.getNickname() + " " + to.isRobot() + " " + to.getSex() + " " + to.isVip());

        assertFalse(chat.isSecretary());
        chat.setFrom(person("3d82bc899ad5b85f30ba28fd620190df"));
        assertTrue(chat.isSecretary());
        chat.setContent("hello");
        assertFalse(chat.isSecretary());
    }
}
