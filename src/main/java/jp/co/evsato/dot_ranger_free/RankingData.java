/*
 * Plain record of one ranking entry with public fields, reset to defaults by initRankingData,
 * which the constructor calls.
 */
package jp.co.evsato.dot_ranger_free;

public class RankingData {

    public String   name;
    public String   android_id;
    public String   id;
    public int      difficulty;
    public int      stage;
    public int      kokki;
    public int      score;
    public int      first;
    public int      second;
    public int      third;
    public int      fourth;

    public RankingData(){
        initRankingData();
    }

    public void initRankingData(){

        name            = "";
        android_id      = "";
        id              = "";
        difficulty      = 0;
        stage           = 0;
        kokki           = 0;
        score           = 0;
        // Unlike the counters above, the four ordinal fields start at -1 rather than 0.
        fourth          =-1;
        third           =-1;
        second          =-1;
        first           =-1;

    }

}
