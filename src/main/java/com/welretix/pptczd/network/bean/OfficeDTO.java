/*
 * Carries one downloadable document record as string fields and derives two kinds of address from
 * its cover image address. getDownUrl and getPreviewList both rewrite the '/cover.png' part of
 * coverurl: the first turns it into a file name built from filename and extension, and the second
 * turns it into numbered thumbnail paths counted by prefilesize. Both derived getters catch any
 * exception themselves and fall back to an empty result.
 */
package com.welretix.pptczd.network.bean;

import com.welretix.pptczd.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
资源实体
 */
public class OfficeDTO implements Serializable {

    private String cateid;//模型分类id
    private String catename;//模型分类名
    private String coverurl;//封面图url
    private String extension;//后缀名
    private Object filedesc;//不明,可能为描述
    private String fileize;//文档大小
    private String filename;//文件名
    private String filetitle;//文件标题
    private String filetype;//不明,可能为类型
    private String foldname;
    private String id;//资源id
    private String pagesize;//页数
    private String prefilesize;//预览图数
    private String resourceid; //资源id
    private String row_number;//不明...,可能为排序

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCoverurl() {
        return coverurl;
    }

    /**
     * Swaps the '/cover.png' segment for '/' + filename + '.' + extension, so '.../a1/cover.png'
     * with filename 'report' and extension 'pptx' gives '.../a1/report.pptx'. A coverurl without
     * that segment comes back unchanged. An empty coverurl, as judged by StringUtil.isEmpty, or
     * any exception gives an empty string.
     */
    public String getDownUrl() {
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                //获取下载url
                return coverurl.replace("/cover.png", "/" + filename + "." + extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Collapses extension to two labels: any value containing 'ppt', such as 'ppt' or 'pptx',
     * gives 'ppt', and every other value gives 'word'. extension must be set first, since contains
     * is called on it directly. This method ignores the filetype field, which getFiletype returns
     * as stored.
     */
    public String getFileType() {
        if (extension.contains("ppt")) {
            return "ppt";
        } else {
            return "word";
        }
    }

    public Object getFiledesc() {
        return filedesc;
    }

    public String getFileize() {
        return fileize;
    }

    public String getFilename() {
        return filename;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFoldname() {
        return foldname;
    }

    public String getId() {
        return id;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getPrefilesize() {
        return prefilesize;
    }

    /**
     * Builds one thumbnail address per preview image by turning '/cover.png' into '/thumb/' and
     * appending indices 0 to prefilesize-1 plus '.jpg'. For example, prefilesize '3' yields
     * thumb/0.jpg, thumb/1.jpg and thumb/2.jpg. The result is an empty list when prefilesize does
     * not parse as an int, when the count is zero or negative, or when coverurl is empty.
     */
    public List<String> getPreviewList() {
        List<String> list = new ArrayList<>();
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                String path = coverurl.replace("/cover.png", "/thumb/");
                int num = Integer.parseInt(prefilesize);
                for (int i = 0; i < num; i++) {
                    list.add(path + i + ".jpg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFiledesc(Object filedesc) {
        this.filedesc = filedesc;
    }

    public void setFileize(String fileize) {
        this.fileize = fileize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFoldname(String foldname) {
        this.foldname = foldname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPrefilesize(String prefilesize) {
        this.prefilesize = prefilesize;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }
}
