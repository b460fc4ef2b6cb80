/*
 * Its string fields default to empty, so one the reply omits reads "" rather than null;
 * special_game_ids has no default.
 */
package cn.fendedex.assistant.http.vo.model.other;

import java.util.List;

/**
 * The values that the server's config gives the app once at its start.
 */
public class AppConfigModel {
    public String share_content = "";
    public String bill_url = "";
    public String help_center_url = "";
    public String invite_url = "";
    public String experience_card_url = "";
    public String withdraw_url = "";
    public List<String> special_game_ids;
}
