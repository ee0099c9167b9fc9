/*
 * Receives the ranking server's reply and logs the raw text. On the render thread it hands the
 * text to RankingScreen's coin or level list builder, chosen by the owner's coinMode flag.
 * Failures are only logged.
 */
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

   final String str = httpResponse.getResultAsString();
   System.out.println("------------------------------" + str);

    // The lists build fonts and actors, which only the render thread may do.
    Gdx.app.postRunnable(new Runnable() {
      public void run() {
    // coinMode is read when the runnable runs, not when the response arrives.
    if (owner.coinMode) {
      RankingScreen.showCoinRanking(owner, str);
    }
    else {
      RankingScreen.showLevelRanking(owner, str);
    }
      }
    });
  }
}
