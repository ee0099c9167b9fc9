/*
 * Handles the server reply to a task-completion request. A body of "false" is only logged. Any
 * other body is parsed as a point reward, added to the task screen's points, shown in the counter
 * and announced in a popup.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

final class CompleteTaskListener
  implements Net.HttpResponseListener
{
  CompleteTaskListener(TaskCallbackImpl callback)
  {
    this.owner = callback;
  }

  final TaskCallbackImpl owner;

  public final void failed(Throwable error) {
    Gdx.app.log("ss", "失败");
  }

  public final void handleHttpResponse(Net.HttpResponse response) {
    String result = response.getResultAsString();

    Gdx.app.log("screenTaskTest", result);

    if(result.equals("false")){
      Gdx.app.log("screenTaskTest", "这是不可能的,任务文件被修改");
    }
    else {
      // A non-numeric body makes parseInt throw on the network thread before anything is posted.
      final int n= Integer.parseInt(result);
      // The popup builds textures, which only the render thread may do.
      Gdx.app.postRunnable(new Runnable() {
        public void run() {
      // owner.owner.owner goes from the callback to ShowTasksRunnable to TaskScreen.
      owner.owner.owner.points += n;
      owner.owner.owner.refreshPoints();
      owner.owner.owner.showTaskDialog(n);
        }
      });
    }

  }
}
