package jp.co.evsato.dot_ranger_free;

/**
 * Maps ISO country codes to 1-based flag numbers and to UV coordinates of that flag's cell in the
 * flag texture sheet.
 */
public class CountryConvert {
	//フラグtexturefileの回数と１個書いたサイズ
	private static final float FLAG_IMG_X = 4f,FLAG_IMG_Y = 4f,FLAG_IMG_W = 64f,FLAG_IMG_H = 40f,
								FLAG_IMG_NEXT_W = 72f,FLAG_IMG_NEXT_H = 48f,
								FLAG_FILE_W = 512f,FLAG_FILE_H = 256f,
								FLAG_TEX_U = FLAG_IMG_X/FLAG_FILE_W,FLAG_TEX_V = FLAG_IMG_Y/FLAG_FILE_H,
								FLAG_TEX_W = FLAG_IMG_W/FLAG_FILE_W,FLAG_TEX_H = FLAG_IMG_H/FLAG_FILE_H;
	/**
	 * Flags per sheet row; the UV getters wrap to the next row after this many.
	 */
	private static final int FLAG_W_CNT_MAX = 7;
	
	private static final String Country_List[] = {
		"JP",//JAPAN
		"US",//USA
		"KR",//Korea
		"HK",//Hong Kong
		"SG",//Singapore
		"PH",//フィリピン
		"CN",//中国
		"TH",//タイ
		"CH",//スイス
		"ID",//インドネシア
		"TW",//台湾
		"DE",//ドイツ
		"GB",//イギリス
		"IT",//イタリア
		"CA",//カナダ
		"FR",//フランス
		"SE",//スウェーデン
		"ES",//スペイン
		"AR",//アルゼンチン
		"AU",//オーストラリア
		"IL",//イスラエル
		"IN",//インド
		"DK",//デンマーク
		"FI",//フィンランド
		"MX",//メキシコ
		"IE",//アイルランド
		"BE",//ベルギー
		"BR",//ブラジル
		"PL",//ポーランド
		"PT",//ポルトガル
		"NO",//ノルウェー
		"CZ",//チェコ
		"RU",//ロシア
		"NZ",//ニュージーランド
		"MY",//マレーシア
		"IS",//アイスランド
		"UA",//ウクライナ
		"EE",//エストニア
		"AT",//オーストリア
		"NL",//オランダ
		"GH",//ガーナ
		"CM",//カメルーン
		"CY",//キプロス
		"GR",//ギリシャ
		"KE",//ケニア
		"CI",//コートジボワール
		"SK",//スロバキア
		"SI",//スロベニア
		"SN",//セネガル
		"NI",//ニカラグア
		"HU",//ハンガリー
		"BG",//ブルガリア
		"MT",//マルタ
		"LV",//ラトビア
		"LT",//リトアニア
		"RO",//ルーマニア
		"LU",//ルクセンブルグ
		"ZA",//南アフリカ
		"AZ",//アゼルバイジャン
		"CR",//コスタリカ
		"PG",//パプアニューギニア
		"CO",//コロンビア
		"PY",//パラグアイ
		"DZ",//アルジェリア
		"SA",//サウジアラビア
		"FJ",//フィジー
		"AL",//アルバニア
		"ZM",//ザンビア
		"BF",//ブルキナファソ
		"AW",//アルバ
		"JM",//ジャマイカ
		"VN",//ベトナム
		"AM",//アルメニア
		"ZW",//ジンバブエ
		"BJ",//ベニン
		"AO",//アンゴラ
		"LK",//スリランカ
		"VE",//ベネズエラ
		"AG",//アンティグア・バーブーダ
		"RS",//セルビア
		"BY",//ベラルーシ
		"YE",//イエメン
		"TJ",//タジキスタン
		"BZ",//ベリーズ
		"AE",//アラブ首長国連邦
		"TZ",//タンザニア
		"PE",//ペルー
		"UG",//ウガンダ
		"TN",//チュニジア
		"HN",//ホンジュラス
		"UZ",//ウズベキスタン
		"CL",//チリ
		"BA",//ボスニア・ヘルツェゴビナ
		"UY",//ウルグアイ
		"TT",//トリニダード・トバゴ
		"BW",//ボツワナ
		"EC",//エクアドル
		"TM",//トルクメニスタン
		"BO",//ボリビア
		"SV",//エルサルバドル
		"TR",//トルコ
		"MK",//マケドニア旧ユーゴスラビア共和国
		"OM",//オマーン
		"TG",//トーゴ
		"ML",//マリ
		"AN",//オランダ領アンティル
		"DO",//ドミニカ
		"KZ",//カザフスタン
		"NG",//ナイジェリア
		"MZ",//モザンビーク
		"QA",//カタール
		"NA",//ナミビア
		"MD",//モルドバ
		"KH",//カンボジア
		"NE",//ニジェール
		"MA",//モロッコ
		"CV",//カーボベルデ
		"NP",//ネパール
		"MU",//モーリシャス
		"GA",//ガボン
		"HT",//ハイチ
		"JO",//ヨルダン
		"KG",//キルギスタン
		"BS",//バハマ
		"LA",//ラオス
		"GW",//ギニア・ビサウ
		"BD",//バングラデシュ
		"RW",//ルワンダ
		"KW",//クウェート
		"BH",//バーレーン
		"LB",//レバノン
		"HR",//クロアチア
		"PK",//パキスタン
		"GT",//グアテマラ
		"PA" //パナマ
	};
	
	private static final int USED_KOKKI_MAX = 35;
	
	/**
	 * Returns list index + 1, or 0 when the code is absent or null. The match ignores case. With
	 * test set, only indices 0..USED_KOKKI_MAX are searched.
	 */
	public int getKokkiNo(String ISOCountry,boolean test){
		int retKokkiNo = 0;
		for(int i=0;i<Country_List.length;i++){
			
			//国旗増量検証用
			if(test){
				if(i > USED_KOKKI_MAX)
					break;
			}
			
			if(Country_List[i].equalsIgnoreCase(ISOCountry)){
				retKokkiNo = i+1;
				break;
			}
		}
		
		return retKokkiNo;
	}
	
	/**
	 * Numbers above USED_KOKKI_MAX become 0; smaller values, negatives included, pass through
	 * unchanged.
	 */
	public int checkKokkiNo(int KokkiNo){
		if(KokkiNo > USED_KOKKI_MAX)
			KokkiNo = 0;
		
		return KokkiNo;
	}
	
	public int getKokkiMaxNo(){
		return USED_KOKKI_MAX;
	}
	
	public int getKokkiWCnt(){
		return FLAG_W_CNT_MAX;
	}
	/**
	 * KokkiNo must be 1 or more. 0 gives (-1)%7 = -1 and a negative U. Example: 9 -> column 1 ->
	 * (4+72)/512 ≈ 0.148.
	 */
	public float getKokkiTexU(int KokkiNo){
		float _x = 0;
		
		_x = FLAG_IMG_X + FLAG_IMG_NEXT_W*((KokkiNo-1)%FLAG_W_CNT_MAX);
		_x /= FLAG_FILE_W;
		
		return _x;
	}
	public float getKokkiTexV(int KokkiNo){
		float _y = 0;
		
		// Row is (KokkiNo-1)/7. Example: 9 -> row 1 -> (4+48)/256 ≈ 0.203.
		_y = FLAG_IMG_Y + FLAG_IMG_NEXT_H*((KokkiNo-1)/FLAG_W_CNT_MAX);
		_y /= FLAG_FILE_H;
		
		return _y;
	}

	public float getKokkiImgW(){
		return FLAG_IMG_W;
	}
	public float getKokkiImgH(){
		return FLAG_IMG_H;
	}

	public float getKokkiTexH(){
			return FLAG_TEX_H;
	}
	
	public float getKokkiTexW(){
			return FLAG_TEX_W;
	}
	
	public int getImgNoW(){
		return T.Result.FLAG;
	}
	
}
