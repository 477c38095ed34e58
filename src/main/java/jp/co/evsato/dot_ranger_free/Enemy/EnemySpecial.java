package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * A monster's special behaviour object (Enemy.mSpecial), advanced by the owner's specialAI.
 */
public abstract class EnemySpecial {
	protected Enemy mOwner;

	public EnemySpecial(Enemy owner) {
		mOwner = owner;
	}

	public abstract void update();
}
