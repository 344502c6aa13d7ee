/*
 * Holds one user's profile as parsed from a JSON object. The JSON constructor hands the object to
 * the inherited initWithJson, and initParamWithJsonAndKey assigns whichever field matches the
 * single key it is given. It builds nested Avatar, Infos, Monologue, Detail, RelationshipProposal
 * and Privilige objects and appends to the Tag and Photo lists. Values such as age and height are
 * kept as text. getUserAvatar(width, height) rewrites the avatar address to ask for a given size,
 * and toString lists every field except firstPaidAt and registerAt.
 */
package com.elvavik.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class Member extends BaseObject {

	private static final long serialVersionUID = 1L;
	private String id;// 用户id
	private String userAvatar;// 用户头像地址
	private String nickname;// 用户昵称
	private String height;// 身高
	private String age;// 年龄
	private int sex;// 用户性别
	private String distance;// 距离
	private String location;// 用户所在地
	private boolean phoneValidate;// 是否手机验证
	/**
	 * Filled from the "is_vip" key and read through isVip(). It is kept apart from vip below,
	 * which comes from the "vip" key and is read through getVip(), so the two flags can differ.
	 */
	private boolean isVip;
	private boolean vip;// 是否vip
	private boolean msgPrivilege;// 是否开通私信特权
	private boolean isWechatUser;// 是否微信用户
	/**
	 * No JSON key sets this flag; it changes only through setSayHi.
	 */
	private boolean isSayHi;// 是否点击打招呼
	private String firstPaidAt;
	private String registerAt;// 注册时间

	/**
	 * Field initializers run before this body even though they are declared further down, so tags
	 * and photos are empty lists before any parsing appends to them.
	 */
	public Member(JSONObject json) {
		initWithJson(json);
	}

	public String getRegisterAt() {
		return registerAt;
	}

	public void setRegisterAt(String registerAt) {
		this.registerAt = registerAt;
	}

	public String getFirstPaidAt() {
		return firstPaidAt;
	}

	public void setFirstPaidAt(String firstPaidAt) {
		this.firstPaidAt = firstPaidAt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSayHi() {
		return isSayHi;
	}

	public void setSayHi(boolean isSayHi) {
		this.isSayHi = isSayHi;
	}

	public boolean getVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserAvatar(int width, int height) {

		String url = userAvatar;
		String[] params = url.split("@");
		if (params.length > 1) {
			url = params[0] + "@1e_" + width + "w_" + height + "h";
		}

		return url;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public int getSex() {
		return sex;
	}

	private boolean isOnline;// 是否在线

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isWechatUser() {
		return isWechatUser;
	}

	public void setWechatUser(boolean isWechatUser) {
		this.isWechatUser = isWechatUser;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public boolean isPhoneValidate() {
		return phoneValidate;
	}

	public void setPhoneValidate(boolean phoneValidate) {
		this.phoneValidate = phoneValidate;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isMsgPrivilege() {
		return msgPrivilege;
	}

	public void setMsgPrivilege(boolean msgPrivilege) {
		this.msgPrivilege = msgPrivilege;
	}

	private Avatar avatar;

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	private Infos infos;

	public Infos getInfos() {
		return infos;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	private Monologue monologue;

	public Monologue getMonologue() {
		return monologue;
	}

	public void setMonologue(Monologue monologue) {
		this.monologue = monologue;
	}

	/**
	 * Starts empty, so getTags returns null only after setTags(null); parsing appends to this
	 * list.
	 */
	private List<Tag> tags = new ArrayList<Tag>();

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	private List<Photo> photos = new ArrayList<Photo>();

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

	private RelationshipProposal relationshipProposal;

	public RelationshipProposal getRelationshipProposal() {
		return relationshipProposal;
	}

	public void setRelationshipProposal(
			RelationshipProposal relationshipProposal) {
		this.relationshipProposal = relationshipProposal;
	}

	private Privilige privilige;

	public Privilige getPrivilige() {
		return privilige;
	}

	public void setPrivilige(Privilige privilige) {
		this.privilige = privilige;
	}

	private String wechat;
	private String qqNum;

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getQqNum() {
		return qqNum;
	}

	public void setQqNum(String qqNum) {
		this.qqNum = qqNum;
	}

	private String bucketActionId;
	/**
	 * Leaves every field at its default, with tags and photos as empty lists, so the fields can be
	 * filled through setters.
	 */
	public Member(){}

	public String getBucketActionId() {
		return bucketActionId;
	}

	public void setBucketActionId(String bucketActionId) {
		this.bucketActionId = bucketActionId;
	}

	@Override
	public String toString() {
		return "Member [id=" + id + ", userAvatar=" + userAvatar
				+ ", nickname=" + nickname + ", height=" + height + ", age="
				+ age + ", sex=" + sex + ", location=" + location
				+ ", distance=" + distance + ", phoneValidate=" + phoneValidate
				+ ", isVip=" + isVip + ", vip=" + vip + ", msgPrivilege="
				+ msgPrivilege + ", avatar=" + avatar + ", infos=" + infos
				+ ", monologue=" + monologue + ", tags=" + tags + ", detail="
				+ detail + ", photos=" + photos + ", relationshipProposal="
				+ relationshipProposal + ", privilige=" + privilige
				+ ", wechat=" + wechat + ", qqNum=" + qqNum
				+ ", bucketActionId=" + bucketActionId + ", isWechatUser="
				+ isWechatUser + ", isSayHi=" + isSayHi + ", isOnline="
				+ isOnline + "]";
	}

	/**
	 * Assigns the one field named by key and ignores unknown keys. The value is read up front in
	 * every form the branches need, using the org.json opt defaults when it is missing or of
	 * another type: empty string, false, 0 or a null array. For example, a non-numeric "sex"
	 * becomes 0.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {

		String stringValue = json.optString(key);
		boolean booleanValue = json.optBoolean(key);
		JSONArray jsonArray = json.optJSONArray(key);
		int intValue = json.optInt(key);
		JSONObject jsonObject;
		if ("id".equals(key)) {
			id = stringValue;
		} else if ("nickname".equals(key)) {
			nickname = stringValue;
		} else if ("height".equals(key)) {
			height = stringValue;
		} else if ("age".equals(key)) {
			age = stringValue;
		} else if ("sex".equals(key)) {
			sex = intValue;
		} else if ("distance".equals(key)) {
			distance = stringValue;
		} else if ("location".equals(key)) {
			location = stringValue;
		} else if ("phone_validate".equals(key)) {
			phoneValidate = booleanValue;
		} else if ("is_vip".equals(key)) {
			isVip = booleanValue;
		} else if ("vip".equals(key)) {
			vip = booleanValue;
		} else if ("msg_privilege".equals(key)) {
			msgPrivilege = booleanValue;
		} else if ("avatar".equals(key)) {
			userAvatar = stringValue;
			jsonObject = json.optJSONObject("avatar");
			avatar = new Avatar(jsonObject);
		} else if ("infos".equals(key)) {

			jsonObject = json.optJSONObject("infos");
			infos = new Infos(jsonObject);

		} else if ("monologue".equals(key)) {
			jsonObject = json.optJSONObject("monologue");
			monologue = new Monologue(jsonObject);
		} else if ("tags".equals(key)) {

			for (int i = 0; i < jsonArray.length(); i++) {
				Tag tag = new Tag(jsonArray.getJSONObject(i));
				tags.add(tag);
			}

		} else if ("detail".equals(key)) {
			jsonObject = json.optJSONObject("detail");
			detail = new Detail(jsonObject);
		} else if ("photos".equals(key)) {

			// Same append behaviour as tags: each array element becomes a Photo, and parsing
			// photos twice keeps both sets.
			for (int i = 0; i < jsonArray.length(); i++) {
				Photo photo = new Photo(jsonArray.getJSONObject(i));
				photos.add(photo);
			}

		} else if ("relationship_proposal".equals(key)) {
			jsonObject = json.optJSONObject("relationship_proposal");
			relationshipProposal = new RelationshipProposal(jsonObject);
		} else if ("privilige".equals(key)) {
			jsonObject = json.optJSONObject("privilige");
			privilige = new Privilige(jsonObject);
		} else if ("wechat".equals(key)) {
			wechat = stringValue;
		} else if ("qq_num".equals(key)) {
			qqNum = stringValue;
		} else if ("bucket_action_id".equals(key)) {
			bucketActionId = stringValue;
		} else if ("is_wechat_user".equals(key)) {
			isWechatUser = booleanValue;
		} else if ("is_online".equals(key)) {
			isOnline = booleanValue;
		} else if ("first_paid_at".equals(key)) {
			// Timestamps stay as the raw strings from the JSON.
			firstPaidAt = stringValue;
		}else if ("register_at".equals(key)) {
			registerAt = stringValue;
		}

	}

}
