package in.dalvino.hpdd.screens.ranking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

final class HttpResponseHandler
  implements Net.HttpResponseListener
{
  HttpResponseHandler(RankingScreen ownerClass)
  {
    this.owner = ownerClass;
  }

  final RankingScreen owner;

  public final void failed(Throwable throwable)
  {
    Gdx.app.log("ss", "--------------------------------失败");
  }

  public final void handleHttpResponse(Net.HttpResponse httpResponse)
  {

   String str = httpResponse.getResultAsString();
   System.out.println("------------------------------" + str);

    if (this.owner.coinMode) {
      RankingScreen.showCoinRanking(this.owner, str);
    }
    else {
      RankingScreen.showLevelRanking(this.owner, str);
    }
  }
}
