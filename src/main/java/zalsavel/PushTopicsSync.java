/*
 * Works out which Firebase Cloud Messaging topics the device should be in and brings its
 * subscriptions in line. verifyTopics builds a list from two fixed topics, a premium topic for
 * premium or licensed users, the stored app country and the topics in the remote
 * server-addons-misc config. It compares that set with the one saved in the PushMessagingPref
 * shared preferences. Only if they differ does it save the new set, unsubscribe from each stored
 * topic that matches the topic pattern and subscribe to every computed topic, logging each result
 * through the listener classes.
 */
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class PushTopicsSync {
  /**
   * Allowed topic names: 1 to 900 characters from letters, digits and -_.~%. Here it is checked
   * only on old topics before unsubscribing.
   */
  private static final Pattern TOPIC_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
  /**
   * Shared with UnsubscribeTopicListener and VerifyTopicListener, which log each task result
   * through it.
   */
  static final Logger LOG = Logger.builder().tag("PushMessagingPref").build();

  public PushTopicsSync() {
  }

  public static void verifyTopics() {
    LOG.debug("call verifyTopics", new Object[0]);
    List topics = new ArrayList();
    topics.add("android398");
    topics.add("google-play");

    // A premium user, or a non-premium but licensed user, gets the premium topic; either way it is
    // added once.
    Workspace.getInstance();
    if (!Workspace.isPremium()) {
      Workspace.getInstance();
      if (Workspace.isLicensed()) {
        topics.add("premium");
      }
    } else {
      topics.add("premium");
    }

    AppConfigStore pref = Injector.appComponent.getLocalSettings();
    String country = pref.getString("app-country");

    // A null or empty country adds no topic.
    boolean empty = country == null || "".equals(country);
    if (!empty) {
      // Strip characters that are not allowed in topic names
      String cc = country.replaceAll("[^a-zA-Z0-9-_.~%]{1,900}", "");
      // For example, a stored value of "U S" adds the topic "US".
      topics.add(cc);
    }
    // Remote config entry server-addons-misc read as AppRemoteConfig; a null pushConfig, or a null
    // or empty topic list, adds nothing.
    AppRemoteConfig config = (AppRemoteConfig) AppComponents.component.configStore().getConfig("server-addons-misc", AppRemoteConfig.class);
    TopicsPayload payload = config.pushConfig;
    if (payload != null) {
      List<String> pushTopics = payload.topics;
      empty = pushTopics == null || pushTopics.isEmpty();
      if (!empty) {
        // Null entries and entries with a space are skipped. A server topic equal to an earlier
        // one appears twice in the list; the set comparison ignores that, but the subscribe loop
        // visits it twice.
        for (String next : pushTopics) {
          if (next != null && !next.contains(" ")) {
            topics.add(next);
          }
        }
      }
    }
    Context context = Injector.appComponent.contextComponent.appContext();
    SharedPreferences preferences = context.getSharedPreferences("PushMessagingPref", 0);
    // A missing preference yields an empty set. Since the computed list always holds android398
    // and google-play, the first run always counts as a change.
    Set storedTopics = preferences.getStringSet("list-topics-in-used", (Set)(new HashSet()));
    // The old values are copied into a list before the preference is rewritten; the set returned
    // by getStringSet must not be modified, and the unsubscribe loop still needs it.
    List oldTopics = new ArrayList(storedTopics);
    // Re-subscribe only when the stored topic set differs from the computed one
    if (!new HashSet(oldTopics).equals(new HashSet(topics))) {
      // Order: save the new set, then unsubscribe old topics, then subscribe current ones. A topic
      // in both sets is sent an unsubscribe request and then a subscribe request.
      context = Injector.appComponent.contextComponent.appContext();
      preferences = context.getSharedPreferences("PushMessagingPref", 0);
      // apply writes to disk asynchronously; the stored value is a HashSet copy of the list.
      preferences.edit().putStringSet("list-topics-in-used", (Set)(new HashSet(topics))).apply();

      for (String oldTopic : (List<String>) oldTopics) {
        // Stored topics that fail the pattern, such as a name with a space in it, get no
        // unsubscribe request.
        if (oldTopic != null && TOPIC_PATTERN.matcher(oldTopic).matches()) {
          FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic).addOnCompleteListener(new UnsubscribeTopicListener(oldTopic));
        }
      }
      for (String topic : (List<String>) topics) {
        // Every computed topic is requested without the pattern check applied to old topics;
        // results are only logged.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new VerifyTopicListener(topic));
      }
    }
  }
}
