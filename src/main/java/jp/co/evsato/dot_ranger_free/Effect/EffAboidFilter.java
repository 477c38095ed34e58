package jp.co.evsato.dot_ranger_free.Effect;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * Flash over a unit that dodged: the flash filter laid additively on the unit's rectangle only. It
 * holds the unit's own position, so it follows the unit while it fades out.
 */
public class EffAboidFilter extends EffFlashFilter {
	// alpha 0.5 + 5 / 16
	private static final int LEVEL = 5;

	/***
	 * コンストラクタ
	 * @param player 対象のユニット
	 * @param frames 表示フレーム数 (1以上)
	 */
	public EffAboidFilter(Player player, int frames) {
		super(LEVEL, frames);
		Player.PlayerInfo info = player.getInfo();
		mPos = info.pos;
		mWidth = info.width;
		mHeight = info.height;
		mBlendMode = BLEND_ADD;
		calcDrawInfo();
	}
}
