package com.dalsabex.video_player;

public final class R
{
  private R() {}
  
  public static final class color
  {
    public static final int black = 2131099682;
    public static final int black_10 = 2131099683;
    public static final int black_20 = 2131099684;
    public static final int black_30 = 2131099685;
    public static final int black_40 = 2131099686;
    public static final int black_50 = 2131099687;
    public static final int black_60 = 2131099688;
    public static final int black_70 = 2131099689;
    public static final int bw = 2131099709;
    public static final int wb = 2131100711;
    public static final int white = 2131100712;
    public static final int white_10 = 2131100713;
    public static final int white_20 = 2131100714;
    public static final int white_30 = 2131100715;
    public static final int white_40 = 2131100716;
    public static final int white_50 = 2131100717;
    public static final int white_60 = 2131100718;
    public static final int white_70 = 2131100719;
    
    private color() {}
  }
  
  public static final class drawable
  {
    public static final int black_circle = 2131230818;
    public static final int black_gradient_bottom_top = 2131230819;
    public static final int black_gradient_top_bottom = 2131230820;
    public static final int ic_back = 2131230919;
    public static final int ic_backward_10 = 2131230920;
    public static final int ic_brightness_high = 2131230924;
    public static final int ic_brightness_low = 2131230925;
    public static final int ic_brightness_medium = 2131230926;
    public static final int ic_drop_down = 2131230935;
    public static final int ic_forward_10 = 2131230942;
    public static final int ic_lock = 2131230950;
    public static final int ic_more = 2131230955;
    public static final int ic_next = 2131230960;
    public static final int ic_pause = 2131230961;
    public static final int ic_play = 2131230962;
    public static final int ic_previous = 2131230963;
    public static final int ic_ratio = 2131230964;
    public static final int ic_rotation = 2131230967;
    public static final int ic_speed = 2131230973;
    public static final int ic_volume_high = 2131230979;
    public static final int ic_volume_low = 2131230980;
    public static final int ic_volume_medium = 2131230981;
    public static final int ic_volume_mute = 2131230982;
    
    private drawable() {}
  }
  
  public static final class id
  {
    public static final int bottomPanel = 2131296376;
    public static final int contentPanel = 2131296433;
    public static final int gesturePanel = 2131296531;
    public static final int ivAspectRatio = 2131296588;
    public static final int ivBack = 2131296590;
    public static final int ivBackward = 2131296591;
    public static final int ivExtra = 2131296611;
    public static final int ivForward = 2131296614;
    public static final int ivLock = 2131296623;
    public static final int ivMore = 2131296628;
    public static final int ivMute = 2131296629;
    public static final int ivNext = 2131296630;
    public static final int ivOrientation = 2131296632;
    public static final int ivPlayPause = 2131296637;
    public static final int ivPrev = 2131296639;
    public static final int ivSpeed = 2131296650;
    public static final int ivUnlock = 2131296657;
    public static final int seekBar = 2131296897;
    public static final int topPanel = 2131296998;
    public static final int tvCount = 2131297015;
    public static final int tvDuration = 2131297020;
    public static final int tvPercentage = 2131297033;
    public static final int tvTitle = 2131297045;
    public static final int videoView = 2131297059;
    
    private id() {}
  }
  
  public static final class layout
  {
    public static final int activity_video_player = 2131492906;
    
    private layout() {}
  }
  
  public static final class string
  {
    public static final int more = 2131820759;
    public static final int more_functions = 2131820760;
    
    private string() {}
  }
}
