/*
 * A banner's title, picture and link, filled from the reply's JSON.
 */
package cn.fendedex.assistant.http.vo.model.other;

public class BannerByTagModel {
    public String title;
    public String img;
    public String url;
}
