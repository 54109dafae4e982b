/*
 * Play services task listener used when leaving a push topic. On completion it logs, through
 * PushTopicsSync's logger, the topic name and whether the task succeeded.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class UnsubscribeTopicListener implements OnCompleteListener {
  private final String topic;

  public UnsubscribeTopicListener(String topic) {
    this.topic = topic;
  }

  @Override
  public final void onComplete(Task task) {
    Logger logger = PushTopicsSync.LOG;
    logger.log("unsubscribeFromTopic  %s  success  %s", topic, Boolean.valueOf(task.isSuccessful()));
  }
}
