/*
 * Holds one chat message with its sender and receiver, question fields, read flag, image, answers
 * and location. changeFromTo swaps the two parties and clone makes a shallow copy. isSecretary
 * works out whether the message is a link sent from one fixed account.
 */
package com.elvavik.model;

import java.util.List;

public class MsgDetailChat implements Cloneable {

	private String id; // 消息ID
	private String question_tpl_id; // 问答模板ID
	private String created_at; // 创建时间
	private String msg_type; // 消息类型
	private String question_note; // 问答补充说明
	private String question; // 问题
	private String content; // 内容
	private MsgDetailsFrom from;// 发送方
	private MsgDetailsFrom to;
	private int is_readed; // 是否已读
	private MsgImage image; // 图片类
	
	public MsgImage getImage() {
		return image;
	}

	/**
	 * Copies seven fields of from into a new MsgDetailsFrom first, because from is overwritten
	 * before to is set. Afterwards from refers to the old to object and to refers to the copy, so
	 * later changes to the original sender object no longer show here. from must be non-null.
	 */
	public void changeFromTo(){
		//交换from和to
		MsgDetailsFrom fromTmp = new MsgDetailsFrom();
		fromTmp.setAvatar(getFrom().getAvatar());
		fromTmp.setId(getFrom().getId());
		fromTmp.setMsg_privilege(getFrom().isMsg_privilege());
		fromTmp.setNickname(getFrom().getNickname());
		fromTmp.setRobot(getFrom().isRobot());
		fromTmp.setSex(getFrom().getSex());
		fromTmp.setVip(getFrom().isVip());
		setFrom(to);
		setTo(fromTmp);
	}
	@Override
	public Object clone() {
		MsgDetailChat o = null;
		try {
			o = (MsgDetailChat) super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return o;
	}

	private List<MsgDetailsAnswers> answers;

	public Location getLocation() {
		return location;
	}

	private Location location;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion_tpl_id() {
		return question_tpl_id;
	}

	public void setQuestion_tpl_id(String question_tpl_id) {
		this.question_tpl_id = question_tpl_id;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public MsgDetailsFrom getFrom() {
		return from;
	}

	public void setFrom(MsgDetailsFrom from) {
		this.from = from;
	}

	public MsgDetailsFrom getTo() {
		return to;
	}

	public void setTo(MsgDetailsFrom to) {
		this.to = to;
	}

	public List<MsgDetailsAnswers> getAnswers() {
		return answers;
	}

	public void setAnswers(List<MsgDetailsAnswers> answers) {
		this.answers = answers;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestion_note() {
		return question_note;
	}

	public void setQuestion_note(String question_note) {
		this.question_note = question_note;
	}

	private boolean isWait;

	public boolean isWait() {
		return isWait;
	}

	public void setIsWait(boolean isWait) {
		this.isWait = isWait;
	}

	private boolean isSecretary;
	/**
	 * Computed on each call rather than read from the stored field. It is true only when the
	 * sender id equals the fixed account id and the content contains "href=". Both from and
	 * content must be non-null.
	 */
	public boolean isSecretary() {
	
		String secretaryId = "3db47d4488709ef3a9703ca1d1bae9c5";// 小秘书账号ID
		if(from.getId().equals(secretaryId))
		{
			if (content.contains("href="))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void setIs_readed(int is_readed) {
		this.is_readed = is_readed;
	}
	
	public int getIs_readed() {
		return is_readed;
	}
	
	public void setSecretary(boolean isSecretary) {
		this.isSecretary = isSecretary;
	}

}
