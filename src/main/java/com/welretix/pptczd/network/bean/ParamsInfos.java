/*
 * Gathers the request parameters into one flat object of public fields that can also travel
 * through an Android Parcel. writeToParcel and the Parcel constructor form a pair: they write and
 * read the same fields in the same fixed order. Nested ParamsInfos values (param, base and the
 * message history) go through the same mechanism recursively. The token field is filled from
 * SPUtils storage whenever an instance is built, and callers set whichever other fields a request
 * needs, leaving the rest null or at their defaults.
 */
package com.welretix.pptczd.network.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.welretix.pptczd.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Parcelable {
    public String modelCode;
    public boolean newFormat;

    /**
     * 基本信息
     **/
    public String sha1;
    public String sign;

    public String cmd;                   //命令
    public String chatId;                //对话id
    public String role;                  //角色
    public String content;               //内容
    public String system;
    public int intensity;
    public String changeType;
    /**
     * Holds earlier turns as ParamsInfos objects themselves, so each entry is parcelled by this
     * same writeToParcel and rebuilt through CREATOR.
     */
    public List<ParamsInfos> message = null; //历史信息
    public boolean isSecProduce = false;

    public String openid;                //用户标识
    public String userid;                //用户id
    public String deviceid;              //设备id
    public String df;
    public String sid;
    public String ap;
    public String version;               //版本名
    public String ua;                    //ua
    public String osid;

    public String lg;


    /**
     * param and base nest further ParamsInfos objects. They are parcelled with writeParcelable,
     * which records the class, so reading them back needs the class loader passed in the
     * constructor.
     */
    public ParamsInfos param;
    public ParamsInfos base;

    public String appId;
    public String name;
    public String sex = "";   //性别
    public String qq;    //qq
    public String telephone; //电话
    public String weixin;    //微信号
    public String email;     //邮箱
    public String photo;     //头像
    public String timestamp;
    public String promptId;

    public String modelType;
    /**
     * Field initializers run in both constructors, so every instance reads the stored access_token
     * once, including one rebuilt from a Parcel. The Parcel constructor then overwrites it with
     * the parcelled value.
     */
    public String token = (String) SPUtils.get("access_token", "");        //权限验证token
    public List<String> conditions;
    public HashMap<String, String> conditionsMap;

    public String authtype;
    public String authname;
    public String authpassword;
    public String authunionid;

    public boolean isNewFormat = false;    //是否是新版格式
    public boolean deductGold = true;      //是否扣金币

    /**
     * appid is a separate field from appId, and each is written at its own position in the parcel.
     */
    public String appid;
    public boolean isCustomTemplate; //是否自定义模板
    public String templateId;   //模板id
    public String outlineId;    //大纲id
    public String customTemplateId; //自定义模板id
    public String taskId;       //任务id

    public String apiVersion;   //接口版本号
    public String coverLink;    //封面link
    public String mainIdea;     //主旨
    public String language;    //语言
    public String sheet;
    public List<String> plugins;//插件
    public String longText;
    public String outlineText; //大纲

    public String link;
    public String job;
    public String achievement;
    public String challenge;
    public String experience;
    public String prospect;

    public String reporter;

    /**
     * Returns 0 because no field parcelled here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads fields back strictly
     * by position, so adding, removing or reordering a write without the matching read shifts
     * every later field. modelCode, newFormat and reporter are not written, so a rebuilt copy
     * holds them at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatId);
        dest.writeString(this.role);
        dest.writeString(this.content);
        dest.writeString(this.system);
        dest.writeInt(this.intensity);
        dest.writeString(this.changeType);
        // Written as a typed list, so the constructor reads it back with createTypedArrayList and
        // CREATOR, without a class name per element.
        dest.writeTypedList(this.message);
        dest.writeString(this.cmd);
        dest.writeParcelable(this.param, flags);
        dest.writeParcelable(this.base, flags);
        dest.writeString(this.sha1);
        dest.writeString(this.sign);
        dest.writeString(this.openid);
        dest.writeString(this.userid);
        dest.writeString(this.deviceid);
        dest.writeString(this.sid);
        dest.writeString(this.osid);
        dest.writeString(this.lg);
        dest.writeString(this.df);
        dest.writeString(this.version);
        dest.writeString(this.ua);
        dest.writeString(this.ap);
        dest.writeString(this.apiVersion);
        dest.writeString(this.appId);
        dest.writeString(this.authtype);
        dest.writeString(this.authname);
        dest.writeString(this.authpassword);
        dest.writeString(this.authunionid);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.qq);
        dest.writeString(this.telephone);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        dest.writeString(this.photo);
        dest.writeString(this.timestamp);
        dest.writeString(this.promptId);
        dest.writeString(this.modelType);
        dest.writeString(this.token);
        dest.writeStringList(this.conditions);
        dest.writeMap(this.conditionsMap);
        // Each boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true, and these four must stay in the same order on both sides.
        dest.writeByte(this.isSecProduce ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewFormat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deductGold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomTemplate ? (byte) 1 : (byte) 0);
        dest.writeString(this.appid);
        dest.writeString(this.outlineId);
        dest.writeString(this.templateId);
        dest.writeString(this.customTemplateId);
        dest.writeString(this.taskId);
        dest.writeString(this.coverLink);
        dest.writeString(this.mainIdea);
        dest.writeString(this.language);
        dest.writeString(this.sheet);
        dest.writeStringList(this.plugins);
        dest.writeString(this.longText);
        dest.writeString(this.outlineText);
        dest.writeString(this.link);
        dest.writeString(this.job);
        dest.writeString(this.achievement);
        dest.writeString(this.challenge);
        dest.writeString(this.experience);
        dest.writeString(this.prospect);
    }

    public ParamsInfos() {
    }

    /**
     * Mirrors writeToParcel field for field. CREATOR calls it once for the outer object, and
     * createTypedArrayList calls it again for each message entry.
     */
    protected ParamsInfos(Parcel in) {
        this.chatId = in.readString();
        this.role = in.readString();
        this.content = in.readString();
        this.system = in.readString();
        this.intensity = in.readInt();
        this.changeType = in.readString();
        this.message = in.createTypedArrayList(ParamsInfos.CREATOR);
        this.cmd = in.readString();
        this.param = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.base = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.sha1 = in.readString();
        this.sign = in.readString();
        this.openid = in.readString();
        this.userid = in.readString();
        this.deviceid = in.readString();
        this.sid = in.readString();
        this.osid = in.readString();
        this.lg = in.readString();
        this.df = in.readString();
        this.version = in.readString();
        this.ua = in.readString();
        this.ap = in.readString();
        this.apiVersion = in.readString();
        this.appId = in.readString();
        this.authtype = in.readString();
        this.authname = in.readString();
        this.authpassword = in.readString();
        this.authunionid = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.qq = in.readString();
        this.telephone = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.photo = in.readString();
        this.timestamp = in.readString();
        this.promptId = in.readString();
        this.modelType = in.readString();
        this.token = in.readString();
        this.conditions = in.createStringArrayList();
        // The overload taking key and value classes exists only from API 33. Older devices fall
        // back to the untyped readHashMap, whose result is assigned unchecked.
        if (Build.VERSION.SDK_INT >= 33) {
            this.conditionsMap = in.readHashMap(HashMap.class.getClassLoader(), String.class, String.class);
        } else {
            this.conditionsMap = in.readHashMap(HashMap.class.getClassLoader());
        }

        this.isSecProduce = in.readByte() != 0;
        this.isNewFormat = in.readByte() != 0;
        this.deductGold = in.readByte() != 0;
        this.isCustomTemplate = in.readByte() != 0;
        this.appid = in.readString();
        this.outlineId = in.readString();
        this.templateId = in.readString();
        this.customTemplateId = in.readString();
        this.taskId = in.readString();
        this.coverLink = in.readString();
        this.mainIdea = in.readString();
        this.language = in.readString();
        this.sheet = in.readString();
        this.plugins = in.createStringArrayList();
        this.longText = in.readString();
        this.outlineText = in.readString();
        this.link = in.readString();
        this.job = in.readString();
        this.achievement = in.readString();
        this.challenge = in.readString();
        this.experience = in.readString();
        this.prospect = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ParamsInfos> CREATOR = new Creator<ParamsInfos>() {
        @Override
        public ParamsInfos createFromParcel(Parcel source) {
            return new ParamsInfos(source);
        }

        @Override
        public ParamsInfos[] newArray(int size) {
            return new ParamsInfos[size];
        }
    };
}
