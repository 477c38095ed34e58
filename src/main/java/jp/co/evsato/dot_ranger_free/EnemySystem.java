/*
 * Builds concrete enemies from a type id and a MonsterStatus, giving each one this system as its
 * back-reference. It also keeps a remaining-enemy count that death lowers and that never goes
 * below zero. Each frame it runs collision between the enemies held by ActorTask and has each of
 * them draw its interface. It keeps a current type so the game can ask whether a boss is active.
 * When an enemy crosses the bottom line, it takes a life from GameSystem and plays a sound.
 */
package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.Armadillo;
import jp.co.evsato.dot_ranger_free.Enemy.BlackScorpion;
import jp.co.evsato.dot_ranger_free.Enemy.BrownRat;
import jp.co.evsato.dot_ranger_free.Enemy.Core;
import jp.co.evsato.dot_ranger_free.Enemy.DragonBaby;
import jp.co.evsato.dot_ranger_free.Enemy.DragonPuppy;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.Environ;
import jp.co.evsato.dot_ranger_free.Enemy.Frog;
import jp.co.evsato.dot_ranger_free.Enemy.Gargoyle;
import jp.co.evsato.dot_ranger_free.Enemy.GiantImp;
import jp.co.evsato.dot_ranger_free.Enemy.Goblin;
import jp.co.evsato.dot_ranger_free.Enemy.Golem;
import jp.co.evsato.dot_ranger_free.Enemy.Hamadryasbaboon;
import jp.co.evsato.dot_ranger_free.Enemy.Hydra;
import jp.co.evsato.dot_ranger_free.Enemy.Ifrit;
import jp.co.evsato.dot_ranger_free.Enemy.Insectivorousplant;
import jp.co.evsato.dot_ranger_free.Enemy.Ixion;
import jp.co.evsato.dot_ranger_free.Enemy.Kerberos;
import jp.co.evsato.dot_ranger_free.Enemy.KillerBee;
import jp.co.evsato.dot_ranger_free.Enemy.Ladybird;
import jp.co.evsato.dot_ranger_free.Enemy.MiniHydra;
import jp.co.evsato.dot_ranger_free.Enemy.MiniStalker;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;
import jp.co.evsato.dot_ranger_free.Enemy.NightStalker;
import jp.co.evsato.dot_ranger_free.Enemy.Ogre;
import jp.co.evsato.dot_ranger_free.Enemy.RedDragon;
import jp.co.evsato.dot_ranger_free.Enemy.Salamander;
import jp.co.evsato.dot_ranger_free.Enemy.SandWorm;
import jp.co.evsato.dot_ranger_free.Enemy.Satan;
import jp.co.evsato.dot_ranger_free.Enemy.Skeleton;
import jp.co.evsato.dot_ranger_free.Enemy.Slime;
import jp.co.evsato.dot_ranger_free.Enemy.SoldierTermite;
import jp.co.evsato.dot_ranger_free.Enemy.Vampire;
import jp.co.evsato.dot_ranger_free.Enemy.ViciousDragon;
import jp.co.evsato.dot_ranger_free.Enemy.WillOWisp;
import jp.co.evsato.dot_ranger_free.Enemy.WolfSpider;
import jp.co.evsato.dot_ranger_free.Enemy.Worm;
import jp.co.evsato.dot_ranger_free.Enemy.Zombie;

public class EnemySystem {
	/**
	 * Type ids are switch keys in create.
	 */
	public static final int
		DARK_GOBLIN = 0,
		WOLF_SPIDER = 1,
		DRAGON_BABY = 2,
		IXION = 3,
		BROWN_RAT = 4,
		BLACK_SCORPION = 5,
		ZOMBIE = 6,
		IFRIT = 7,
		VAMPIRE = 8,
		GOLEM = 9,
		KERBEROS = 10,
		OGRE = 11,
		SAND_WORM = 12,
		SLIME = 13,
		GARGOYLE = 14,
		SKELETON = 15,
		SATAN = 16,
		WORM = 17,
		DRAGON_PUPPY = 18,
		NIGHT_STALKER = 19,
		SOLDIER_TERMITE = 20,
		SALAMANDER = 21,
		KILLER_BEE = 22,
		GIANT_IMP = 23,
		INSECTIVOROUS_PLANT = 24,
		ENVIRON = 25,
		HAMADRYAS_BABOON = 26,
		WILL_O_WISP = 27,
		ARMADILLO = 28,
		VICIOUS_DRAGON = 29,
		HYDRA = 30,
		RED_DRAGON = 31,
		CORE = 32,
		DUMMY_ORB = 33,
		MINI_STALKER = 34,
		MINI_HYDRA = 35,
		
		ENEMY_MAX = 36;

	/**
	 * Raw type ids counted as bosses by both isBoss overloads: five entries, shared by all
	 * instances because the array is static.
	 */
	private static final int[] BOSS_NUMBER = {
		GOLEM,
		NIGHT_STALKER,
		VICIOUS_DRAGON,
		HYDRA,
		RED_DRAGON
	};
	
	/**
	 * Set only through setCurrentType and read by the instance isBoss, which subtracts one; a
	 * value of 0 maps to -1 and so never matches a boss.
	 */
	private int mCurrentType;
	/**
	 * Remaining enemies; death and setEnemyRest both clamp it at zero, so it is never negative
	 * after either call.
	 */
	private int mRest;
	
	/**
	 * Delegates with where 0, so a NIGHT_STALKER or MINI_STALKER built through this overload
	 * always gets 0.
	 */
	public Enemy create(int spawnPoint,int type,MonsterStatus s){
		return create(spawnPoint, type, s, 0);
	}
	
	/**
	 * Returns null for an unknown type. For any known type s must be non-null. Only NIGHT_STALKER
	 * and MINI_STALKER receive where; the 3-argument overload passes 0.
	 */
	public Enemy create(int spawnPoint,int type,MonsterStatus s,int where){
		Enemy enemy = null;
		
		// Each case passes the same seven MonsterStatus fields in the same order; ENEMY_MAX has no
		// case and so also falls to default.
		switch(type){
		case DARK_GOBLIN:
			enemy = new Goblin(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case WOLF_SPIDER:
			enemy = new WolfSpider(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case DRAGON_BABY:
			enemy = new DragonBaby(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case IXION:
			enemy = new Ixion(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case BROWN_RAT:
			enemy = new BrownRat(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case BLACK_SCORPION:
			enemy = new BlackScorpion(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case ZOMBIE:
			enemy = new Zombie(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case IFRIT:
			enemy = new Ifrit(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case VAMPIRE:
			enemy = new Vampire(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case GOLEM:
			enemy = new Golem(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case KERBEROS:
			enemy = new Kerberos(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case OGRE:
			enemy = new Ogre(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case SAND_WORM:
			enemy = new SandWorm(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case SLIME:
			enemy = new Slime(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case GARGOYLE:
			enemy = new Gargoyle(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case SKELETON:
			enemy = new Skeleton(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case SATAN:
			enemy = new Satan(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case WORM:
			enemy = new Worm(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case DRAGON_PUPPY:
			enemy = new DragonPuppy(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case NIGHT_STALKER:
			enemy = new NightStalker(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature,where);
			break;
		case SOLDIER_TERMITE:
			enemy = new SoldierTermite(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case SALAMANDER:
			enemy = new Salamander(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case KILLER_BEE:
			enemy = new KillerBee(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case GIANT_IMP:
			enemy = new GiantImp(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case INSECTIVOROUS_PLANT:
			enemy = new Insectivorousplant(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case ENVIRON:
			enemy = new Environ(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case HAMADRYAS_BABOON:
			enemy = new Hamadryasbaboon(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case WILL_O_WISP:
			enemy = new WillOWisp(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case ARMADILLO:
			enemy = new Armadillo(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case VICIOUS_DRAGON:
			enemy = new ViciousDragon(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case HYDRA:
			enemy = new Hydra(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case RED_DRAGON:
			enemy = new RedDragon(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case CORE:
			enemy = new Core(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		case DUMMY_ORB:
			// DUMMY_ORB has no enemy class of its own, so the stage decides what is built: stage 1
			// gives a Frog and stage 3 a Ladybird.
			if(s.stage != 3){
				enemy = new Frog(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
				break;
			}else{
				//ステージ３は、テントウ虫に差し替え。
				enemy = new Ladybird(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
				break;
			}
		case MINI_STALKER:
			enemy = new MiniStalker(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature,where);
			break;
		case MINI_HYDRA:
			enemy = new MiniHydra(this,spawnPoint,s.stage,s.name,s.hp, s.v, s.exp,s.feature);
			break;
		default:;
		}
		
		return enemy;
	}
	
	/**
	 * Marks the enemy as gone and lowers the count before removing it from ActorTask. For example,
	 * a count of 0 becomes -1 and is then clamped back to 0.
	 */
	public void death(Enemy enemy){
		enemy.setIsExist(false);
		enemy.setIsSpaceTime(false);
		mRest--;
		if(mRest<0)mRest=0;
		ActorTask.delete(enemy);
	}
	
	/**
	 * Removes every enemy in the ActorTask array but, unlike death, leaves mRest and the per-enemy
	 * flags untouched.
	 */
	public void allDeath(){
		Enemy[] enemy = ActorTask.getEnemyArray();
		int enemyMax = enemy.length;
		for(int i=0;i<enemyMax;i++){
			ActorTask.delete(enemy[i]);
		}
	}
	
	/**
	 * Life is clamped at zero, so with sLife 0 it stays 0; the sound plays whether or not a life
	 * was actually lost.
	 */
	public void reachUnderLine(){
		GameSystem.sLife--;
		if(GameSystem.sLife<0)GameSystem.sLife = 0;
		GameSystem.setIsNoEscape(false);
		MySE.play(R.raw.se_44);
	}
	
	/**
	 * Per-frame enemy work here consists only of the collision pass.
	 */
	public void enemyManage(){
		collision();
	}

	public void collision() {
		Enemy[] enemies = ActorTask.getEnemyArray();
		int length = enemies.length;
		// Visits every ordered pair with i != j, so each pair is tested from both sides. For n
		// enemies that is n*(n-1) calls, for example 12 calls for 4 enemies. Every slot is
		// dereferenced, so a null entry would throw NullPointerException.
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < length; j++) {
				if (i == j) {
					continue;
				}
				enemies[i].collision(enemies[j]);
			}
		}

	}

	/**
	 * Each enemy draws its own interface with only gl; the texture array is not passed on.
	 */
	public void drawInterface(GL10 gl,int[] texture){
		//体力バー
		Enemy[] enemys = ActorTask.getEnemyArray();
		for(int i=0;i<enemys.length;i++){
			enemys[i].drawInterface(gl);
		}
	}
	
	//currentから1引いた値と一致すれば、trueを返す。
	public boolean isBoss(){
		// mCurrentType is held one above the raw type id. Example: mCurrentType 10 -> id 9
		// (GOLEM) -> true.
		boolean ret = false;
		for(int i=0;i<BOSS_NUMBER.length;i++){
			if(BOSS_NUMBER[i] == mCurrentType-1){
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Compares the raw id directly with no offset, unlike the instance overload: isBoss(9) (GOLEM)
	 * is true and isBoss(10) (KERBEROS) is false.
	 */
	public static boolean isBoss(int target) {
		boolean ans = false;
		for (int i = 0; i < BOSS_NUMBER.length; i++) {
			if (BOSS_NUMBER[i] == target) {
				ans = true;
				break;
			}
		}
		return ans;
	}

	public int getCurrentType() {
		return mCurrentType;
	}

	public void setCurrentType(int currentType) {
		mCurrentType = currentType;
	}

	public int getEnemyRest() {
		return mRest;
	}

	/**
	 * Negative input is stored as 0, so setEnemyRest(-3) leaves mRest at 0.
	 */
	public void setEnemyRest(int enemyRest) {
		mRest = enemyRest;
		if(mRest<0)
		mRest = 0;
	}

}
