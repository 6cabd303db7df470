package com.quavotor.quicksdk;

/**
 * 渠道标识。
 * 
 *
 */
public class ChannelType {
	/**
	 * Codes are not contiguous or in numeric order: 2 and 34 to 42 are unused, and later entries
	 * such as 65, 54 and 43 are listed out of sequence. Check for collisions before adding a code.
	 */
	public static final int UNDEFIEND = 0;// 未定义
	public static final int C_QUAVOTOR  = 1;
	public static final int C_5GWAN = 3;//5G玩
	public static final int C_DOWNJOY = 4;//当乐
	public static final int C_PPTV = 5;//pptv游戏
	public static final int C_APPCHINA = 6;//应用汇
	public static final int C_YOU_KU = 7;//优酷游戏
	public static final int C_JIN_SHAN = 8;//金山游戏
	public static final int C_UC = 9;//UCSDK
	public static final int C_AN_ZHI = 10;//安智
	public static final int C_WAN_DOU_JIA = 11;//豌豆荚
	public static final int C_360 = 12;//360
	public static final int C_91 = 13;//91
	public static final int C_BAIDU = 14;//百度
	public static final int C_XIAO_MI = 15;//小米
	public static final int C_MUZHIWAN = 16;
	public static final int C_VIVO = 17;//步步高
	public static final int C_3G = 18;//3G
	public static final int C_MUMAYI = 19;//木蚂蚁
	public static final int C_UUCUN = 20;//uu村
	public static final int C_EGAME = 21;//易动
	public static final int C_EWAN = 22;//易玩
	public static final int C_OPPO = 23;//OPPO
	public static final int C_HUAWEI = 24;//华为
	public static final int C_LEYGAME = 25;//乐游
	public static final int C_JINLI = 26;//金立
	public static final int C_4399 = 27;//4399
	public static final int C_SOGOU = 28;//搜狗
	public static final int C_LENOVO = 29;//联想
	public static final int C_LEDOU = 30;//乐逗
	public static final int C_MM = 31;//移动
	public static final int C_TENCENT = 32;//应用宝
	public static final int C_PPS = 33;//pps
	public static final int C_SHUN_WANG = 47;//顺网
	/**
	 * Value 65 belongs to C_CH; C_65 holds 49, so the constant name does not equal its value.
	 */
	public static final int C_CH = 65;//go卓悦(CH)
	public static final int C_LEMENG = 54;//乐盟
	public static final int C_KUPAI = 43;//酷派
	public static final int C_HMPAY = 44;//灵越
	public static final int C_SINA = 45;//新浪
	public static final int C_YUN_YOU = 46;//云游
	public static final int C_YYGAME = 59;//YY游戏
	public static final int C_KUGOU = 61;//酷狗
	public static final int C_PAOJIAO = 62;//泡椒
	public static final int C_WEIBO = 63;//微博
	public static final int C_OUWAN = 64;//欧玩
	public static final int C_JIFENG = 67; //机锋市场
	public static final int C_GUOPAN = 52;
	public static final int C_LIANTONG = 53;//联通沃商店

	public static final int C_HEADLINE = 66;//冰淇淋玩

	public static final int C_YX168 = 55;//游戏茶馆

	public static final int C_KAOPU = 68; //靠谱游戏
	public static final int C_MIGU = 69; //咪咕游戏
	/**
	 * Despite its name, this constant's value is 49, not 65.
	 */
	public static final int C_65 = 49;//sm玩(65玩)
}
