/*
 * Compares RankingData by score difference; DESC flips the sign so that higher scores sort first.
 */
package jp.co.evsato.dot_ranger_free;

import java.util.Comparator;

public class ScoreComparator implements Comparator<RankingData> {
	public static final int ASC	= 1;
	public static final int DESC	= -1;
	
	private int sort = ASC;
	
	public ScoreComparator(int s){
		sort = s;
	}
	
	public int compare(RankingData lhs, RankingData rhs) {
		return (lhs.score - rhs.score) * sort;
	}

}
