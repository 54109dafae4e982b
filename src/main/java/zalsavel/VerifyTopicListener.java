/*
 * Play services task listener used when subscribing to a push topic. On completion it logs,
 * through PushTopicsSync's logger, the topic name and whether the task succeeded.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class VerifyTopicListener implements OnCompleteListener {
  private final String topic;

  public VerifyTopicListener(String topic) {
    this.topic = topic;
  }

  @Override
  public final void onComplete(Task task) {
    Logger logger = PushTopicsSync.LOG;
    logger.log("verifyTopics %s  success  %s", topic, Boolean.valueOf(task.isSuccessful()));
  }
}
