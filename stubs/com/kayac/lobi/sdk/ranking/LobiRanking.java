// 代役: Lobi SDK のランキング画面。そのランキングの最高点をダイアログで出す
package com.kayac.lobi.sdk.ranking;

import com.kayac.lobi.sdk.LobiCore;

public class LobiRanking {
	public static void presentRanking(String rankingId) {
		// Shows "null" if no score was sent.
		LobiCore.present(rankingId, String.valueOf(LobiRankingAPI.sBestScores.get(rankingId)));
	}
}
