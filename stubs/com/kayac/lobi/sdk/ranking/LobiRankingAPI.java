// 代役: Lobi SDK のランキング送信。ランキングごとに最高点をメモリに持つ
package com.kayac.lobi.sdk.ranking;

import com.kayac.lobi.sdk.LobiCoreAPI;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LobiRankingAPI {
	static final Map<String, Long> sBestScores = new HashMap<String, Long>();

	public static void sendRanking(String rankingId, long score, LobiCoreAPI.APICallback callback) {
		// Not sent to a server; a lower score, such as 30 after 50, keeps 50.
		sBestScores.merge(rankingId, score, Math::max);
		callback.onResult(LobiCoreAPI.SUCCESS, new JSONObject(Collections.singletonMap("score", sBestScores.get(rankingId))));
	}
}
