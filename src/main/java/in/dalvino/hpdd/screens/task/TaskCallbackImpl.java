/*
 * Turns a selected task id into a POST to the server's completeTask endpoint, sending username and
 * taskId as form-style content. CompleteTaskListener receives the reply and credits the points.
 */
package in.dalvino.hpdd.screens.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import in.dalvino.hpdd.g.c.d.PrefTaskStore;

final class TaskCallbackImpl
  implements TaskCallback
{
  final ShowTasksRunnable owner;

  TaskCallbackImpl(ShowTasksRunnable showTasksRunnable)
  {
    this.owner = showTasksRunnable;
  }

  public final void onTaskSelected(int taskId)
  {
    Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
    // For example, id 3 gives username=<name>&taskId=3, with the name inserted as is.
    String content = "username=" + this.owner.owner.userName + "&taskId=" + taskId;
    request.setContent(content);
    request.setUrl(PrefTaskStore.serverUrl + "completeTask");

    Gdx.app.log("screenTaskTest", "url  "+request.getUrl()+"  向服务器post的数据   "+request.getContent());

    Gdx.net.sendHttpRequest(request, new CompleteTaskListener(this));
  }
}
