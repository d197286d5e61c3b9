/*
 * Supplies the fixed entries the app's screens list: sample topic and document titles, conversion
 * and AI tool entries, benefit entries, a text-extraction entry, AI model descriptions and the
 * home menu. One lazily created instance holds a list for each kind. Each getter fills its list on
 * the first call that finds it empty and returns that same list afterwards, so callers share it
 * and see each other's changes. getHomeMenuItems differs and builds a fresh list on every call.
 */
package com.welretix.pptczd.chargecache;

import android.app.Activity;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ModelInfo;
import com.welretix.pptczd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理
 */
public class DataManager {
    private static DataManager instance;
    public static String TAG = "DataManager";
    private List<TextBean> docTitles = new ArrayList<>();
    private List<TextBean> topicTitles = new ArrayList<>();
    private List<TextBean> aiFeatures = new ArrayList<>();
    private List<TextBean> convertItems = new ArrayList<TextBean>();
    private List<TextBean> equityItems = new ArrayList<TextBean>();
    private List<ModelInfo> aiModels = new ArrayList<ModelInfo>();
    private List<TextBean> pdfConvertItems = new ArrayList<TextBean>();
    private List<TextBean> pptFeatures= new ArrayList<TextBean>();
    private List<TextBean> textExtractItems= new ArrayList<TextBean>();
    private DataManager() {
    }

    /**
     * Lazy creation, with a second null check under the class lock so that two threads that both
     * saw null do not each create an instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }



    public List<TextBean> getTopicTitles() {
        // Fill-on-empty: if a caller clears the returned list, the next call adds the six titles
        // again; the number beside each title runs from 0 to 5 in list order.
        if(topicTitles.isEmpty()) {
            topicTitles.add(new TextBean("哪吒之魔童降世主题结构", 0));
            topicTitles.add(new TextBean("国画的历史与传承研究", 1));
            topicTitles.add(new TextBean("教育的目的", 2));
            topicTitles.add(new TextBean("大学生自我提升计划", 3));
            topicTitles.add(new TextBean("个人季度工作汇报", 4));
            topicTitles.add(new TextBean("产品经理职业发展规划", 5));
        }
        return topicTitles;
    }
    public List<TextBean> getConvertItems() {
        // The leading numbers are not list positions (5, 1, 0, 10, 3, 2); getPdfConvertItems pairs
        // each label with the same number, so both lists tie a label to one number.
        if(convertItems.isEmpty()) {
            convertItems.add(new TextBean(5, "PPT转PDF", R.mipmap.ic_format_conversion_000));
            convertItems.add(new TextBean(1, "PDF转PPT", R.mipmap.ic_format_conversion_001));
            convertItems.add(new TextBean(0, "PDF转Excel", R.mipmap.ic_format_conversion_002));
            convertItems.add(new TextBean(10, "Word转PDF", R.mipmap.ic_format_conversion_003));
            convertItems.add(new TextBean(3, "PDF转Word", R.mipmap.ic_format_conversion_004));
            convertItems.add(new TextBean(2, "PDF转图片", R.mipmap.ic_format_conversion_005));
        }
        return convertItems;
    }
    public List<TextBean> getAiFeatures() {
        // Numbered 0 to 7 in list order. Three labels here also appear in getPptFeatures with the
        // numbers 4 to 6, but two of them are swapped, so a number only means something together
        // with the list it came from.
        if(aiFeatures.isEmpty()) {
            aiFeatures.add(new TextBean(0, "智能提纲", R.mipmap.ic_ai_000));
            aiFeatures.add(new TextBean(1, "智能写作", R.mipmap.ic_ai_001));
            aiFeatures.add(new TextBean(2, "文本润色", R.mipmap.ic_ai_002));
            aiFeatures.add(new TextBean(3, "智能改写", R.mipmap.ic_ai_003));
            aiFeatures.add(new TextBean(4, "文案续写", R.mipmap.ic_ai_004));
            aiFeatures.add(new TextBean(5, "文档总结", R.mipmap.ic_ai_005));
            aiFeatures.add(new TextBean(6, "文案总结", R.mipmap.ic_ai_006));
            aiFeatures.add(new TextBean(7, "年终总结", R.mipmap.ic_ai_007));
        }
        return aiFeatures;
    }

    public List<TextBean> getEquityItems() {
        // Numbered 0 to 7 in list order, so an entry's number equals its position.
        if(equityItems.isEmpty()) {
            equityItems.add(new TextBean(0, "AI生成ppt", R.mipmap.ic_equity_1));
            equityItems.add(new TextBean(1, "海量素材", R.mipmap.ic_equity_2));
            equityItems.add(new TextBean(2, "导出ppt", R.mipmap.ic_equity_3));
            equityItems.add(new TextBean(3, "AI文案", R.mipmap.ic_equity_4));
            equityItems.add(new TextBean(4, "AI写作", R.mipmap.ic_equity_5));
            equityItems.add(new TextBean(5, "AI改写", R.mipmap.ic_equity_6));
            equityItems.add(new TextBean(6, "AI工具", R.mipmap.ic_equity_7));
            equityItems.add(new TextBean(7, "格式转换", R.mipmap.ic_equity_8));
        }

        return equityItems;
    }
    public List<TextBean> getPptFeatures() {
        // Seven entries numbered 0 to 6; here 文案总结 is 5 and 文档总结 is 6, the reverse of
        // getAiFeatures.
        if(pptFeatures.isEmpty()) {

            pptFeatures.add(new TextBean(0, "PPT大纲", R.mipmap.ic_text_pptdg_));
            pptFeatures.add(new TextBean(1, "智能创作", R.mipmap.ic_text_zncz));
            pptFeatures.add(new TextBean(2, "一键润色", R.mipmap.ic_text_yjrs));
            pptFeatures.add(new TextBean(3, "文案仿写", R.mipmap.ic_text_wagx));
            pptFeatures.add(new TextBean(4, "文案续写", R.mipmap.ic_text_waxx));
            pptFeatures.add(new TextBean(5, "文案总结", R.mipmap.ic_text_wazj));
            pptFeatures.add(new TextBean(6, "文档总结", R.mipmap.ic_text_wdzj));
        }

        return pptFeatures;
    }
    public List<TextBean> getTextExtractItems(){
        // Holds a single entry whose number is 2, so the number is not its position in this list.
        if(textExtractItems.isEmpty()){
            textExtractItems.add(new TextBean(2, "文案提取", R.mipmap.ic_img_watq));
        }
        return textExtractItems;
    }
    public List<ModelInfo> getAiModels(){
        // The early return means the five ModelInfo objects are built only once, and any later
        // change to their fields lasts for all callers. Ids run from "1" to "5" and codes from
        // "10001" to "10005" in the order of the adds below.
        if(!aiModels.isEmpty()) return aiModels;
        ModelInfo dbModel = new ModelInfo();
        dbModel.id = "1";
        dbModel.icon = "http://cdn.example/ppt/ai_models/default1.png";
        dbModel.code = "10001";
        dbModel.name = "默认";
        dbModel.desc = "智能选择：自动调用适合模型生成PPT，满足多场景需求";

        ModelInfo dsModel = new ModelInfo();
        dsModel.id = "2";
        dsModel.icon = "http://cdn.example/ppt/ai_models/deepseek.png";
        dsModel.code = "10002";
        dsModel.name = "DeepSeek";
        dsModel.desc = "大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求";

        ModelInfo dbzModel = new ModelInfo();
        dbzModel.id = "3";
        dbzModel.icon = "http://cdn.example/ppt/ai_models/doubao.png";
        dbzModel.code = "10003";
        dbzModel.name = "豆包";
        // The description holds the two characters %n as written; nothing here formats the string,
        // so they become a line break only if a later step formats it.
        dbzModel.desc = "适合营销策划、新媒体运营类PPT，可提供创意标题，%n热点话题与社交传播框架";
        ModelInfo nyModel = new ModelInfo();
        nyModel.id = "4";
        nyModel.icon = "http://cdn.example/ppt/ai_models/wxyy.png";
        nyModel.code = "10004";
        nyModel.name = "文心一言";
        nyModel.desc = "适合政府报告、教育培训类正式场合PPT，减少后期%n文字润色工作量";

        ModelInfo zpModel = new ModelInfo();
        zpModel.id = "5";
        zpModel.icon = "http://cdn.example/ppt/ai_models/zpqy.png";
        zpModel.code = "10005";
        zpModel.name = "智谱清言";
        zpModel.desc = "强调逻辑推理与结构化输出，适合学术汇报或技术文%n档类PPT";

        aiModels.add(dbModel);
        aiModels.add(dsModel);
        aiModels.add(dbzModel);
        aiModels.add(nyModel);
        aiModels.add(zpModel);
        return aiModels;
    }
    
    public List<TextBean> getDocTitles(Activity activity ){
        // The activity is used only while the list is empty. Later calls return strings resolved
        // on that first call, so a different activity or a changed locale afterwards does not
        // change them. The first call needs a non-null activity.
        if(docTitles.isEmpty()) {
            docTitles.add(new TextBean(activity.getString(R.string.高效学习方法分享), 0));
            docTitles.add(new TextBean(activity.getString(R.string.新媒体运营年终述职报告), 1));
            docTitles.add(new TextBean(activity.getString(R.string.可持续发展全球挑战与机遇), 2));
            docTitles.add(new TextBean(activity.getString(R.string.大学生职业规划书), 3));
            docTitles.add(new TextBean(activity.getString(R.string.客户专员年度总结), 4));
            docTitles.add(new TextBean(activity.getString(R.string.中学语文老师的年终总结), 5));
            docTitles.add(new TextBean(activity.getString(R.string.职场沟通技巧全攻略), 6));
            docTitles.add(new TextBean(activity.getString(R.string.气候变化对全球农业的影响), 7));
            docTitles.add(new TextBean(activity.getString(R.string.宠物店创业计划), 8));
            docTitles.add(new TextBean(activity.getString(R.string.数字化转型在企业管理中的应用), 9));
        }
        return docTitles;
    }

    public List<TextBean> getPdfConvertItems() {
        // Each label keeps the number it has in getConvertItems; only the order and the icon
        // resources differ.
        if(pdfConvertItems.isEmpty()) {
            pdfConvertItems.add(new TextBean(1, "PDF转PPT", R.mipmap.ic_format_pdf2ppt));
            pdfConvertItems.add(new TextBean(0, "PDF转Excel", R.mipmap.ic_format_pdf2excel));
            pdfConvertItems.add(new TextBean(2, "PDF转图片", R.mipmap.ic_format_pdf2img));
            pdfConvertItems.add(new TextBean(3, "PDF转Word", R.mipmap.ic_format_pdf2word));
            pdfConvertItems.add(new TextBean(10, "Word转PDF", R.mipmap.ic_format_word2pdf));
            pdfConvertItems.add(new TextBean(5, "PPT转PDF", R.mipmap.ic_format_ppt2pdf));
        }
        return pdfConvertItems;
    }
    public List<TextBean> getHomeMenuItems(){
        // Ids are array indexes 0 to 7, and titles and imgIds are matched by index, so both arrays
        // must keep the same length and order; an imgIds shorter than titles throws
        // ArrayIndexOutOfBoundsException inside the loop.
        List<TextBean> list = new ArrayList<>();
        String[] titles = {"PPT大纲","智能创作","一键润色","文案仿写","PDF转图片","PDF转Word","PPT转PDF","更多工具"};
        int[] imgIds={R.mipmap.ic_home_menu_pptdg,R.mipmap.ic_home_menu_zncz,R.mipmap.ic_home_menu_yjyc,R.mipmap.ic_home_menu_wafx,R.mipmap.ic_home_menu_pdfztp
                ,R.mipmap.ic_home_menu_pdf_word,R.mipmap.ic_home_menu_ppt_pdf,R.mipmap.ic_home_menu_more_tool};
        int num = titles.length;
        for(int i=0;i<num;i++){
            TextBean tb = new TextBean();
            tb.id = i;
            tb.title = titles[i];
            tb.imgId = imgIds[i];
            list.add(tb);
        }
        return list;
    }

}
