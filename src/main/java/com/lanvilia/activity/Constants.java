/*
 * Holds the web addresses the app uses: an API base address, three campaign page links that
 * MainActivity opens from its tiles, and the site and profile links it opens from its full-site
 * link and drawer rows.
 */
package com.lanvilia.activity;

public class Constants {
    public static String BASE_URL="https://www.promo-site.example/api/";
    public static String ICONS_SOUND_CLOUD = "https://www.promo-site.example/soundcloud-campaigns";
    public static String ICONS_AFRP_STREAM = "https://www.promo-site.example/premium-spotify-placement";
    public static String ICONS_FEATURE_VISUALIZER = "https://www.promo-site.example/visualizers";

    /**
     * Unlike the four fields above, these are final compile-time constants, so reads of them are
     * fixed when the code is compiled.
     */
    public static final String WebsiteUrl = "http://promo-site.example";
    public static final String FaceBookUrl = "https://www.facebook.com/exampleartist/";
    public static final String TwitterUrl = "https://twitter.com/exampleartist";
    public static final String SoundCloudUrl = "https://soundcloud.com/exampleartist";
    public static final String InstagramUrl = "https://www.instagram.com/exampleartist/";
    public static final String SpotifyUrl = "https://open.spotify.com/user/exampleuser";
    public static final String YouTubeUrl = "https://www.youtube.com/channel/UCexamplechannel";


}
