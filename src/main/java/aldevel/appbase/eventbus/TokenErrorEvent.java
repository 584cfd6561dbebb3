/*
 * An empty event subclass of BaseEvent; it carries no fields, only its type.
 */
package aldevel.appbase.eventbus;

public class TokenErrorEvent extends BaseEvent {
}
