/*
 * The two states a subscription can be in: Unsubscribed or Subscribed.
 */
package app.flow;

public enum SubscriptionState {
   Unsubscribed,
   Subscribed;
}
