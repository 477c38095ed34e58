package jp.co.evsato.dot_ranger_free.Enemy;

/**
 * One row of GroupMonster's stat tables. No = (floor+1)*100 + wave of appearance; num is the group
 * size; stage the floor 0..3; texture the slot; size the sprite class.
 */
public class MonsterStatus {
	public int No;
	public String name;
	public double hp;
	public int num;
	public float v;
	public int exp;
	public int feature;
	public int stage;
	public int texture;
	public float size;

	public MonsterStatus(int No, String name, double hp, int num, float v, int exp,
			int feature, int stage, int texture, float size) {
		this.No = No;
		this.name = name;
		this.hp = hp;
		this.num = num;
		this.v = v;
		this.exp = exp;
		this.feature = feature;
		this.stage = stage;
		this.texture = texture;
		this.size = size;
	}
}
