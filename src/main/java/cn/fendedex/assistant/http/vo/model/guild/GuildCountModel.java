/*
 * A count and a URL, named as the reply's fields name them.
 */
package cn.fendedex.assistant.http.vo.model.guild;

public class GuildCountModel {
    public int count;
    public String url;
}
