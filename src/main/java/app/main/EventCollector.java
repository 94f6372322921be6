/*
 * Casts each emitted value to the type its kind expects and passes it to one MainViewModel
 * callback. Kind 0 handles locales, 1 description length, 2 tone of voice, 3 accounts, 4 combined
 * state and 5 the premium flag; any other kind handles a rate-us flag. emit returns Unit for every
 * kind and does not suspend. A value of the wrong type throws ClassCastException at its cast.
 */
package app.main;

import app.account.InstagramAccount;
import app.model.DescriptionLength;
import app.model.ToneOfVoice;
import app.state.CombinedState;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards collected values to the view model; {@code kind} selects which flow is handled.
 */
@SuppressWarnings("unchecked")
public final class EventCollector implements FlowCollector<Object> {
    public final int kind;
    public final MainViewModel this$0;

    public EventCollector(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    List<Locale> it = (List<Locale>) obj;
                    this.this$0.onLanguagesLoaded(it);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DescriptionLength descriptionLength = (DescriptionLength) obj;
                    this.this$0.onDescriptionLengthLoaded(descriptionLength);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ToneOfVoice toneOfVoice = (ToneOfVoice) obj;
                    this.this$0.onToneOfVoiceLoaded(toneOfVoice);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    List<InstagramAccount> accounts = (List<InstagramAccount>) obj;
                    Iterator iterator = ((Iterable) accounts).iterator();
                    Object next;
                    // First selected account, or null
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!((InstagramAccount) next).isCurrent());
                    InstagramAccount selectedAccount = (InstagramAccount) next;
                    // The whole list goes along with the chosen account, so the callback gets the
                    // list even when no account is current.
                    this.this$0.onAccountsLoaded(selectedAccount, accounts);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CombinedState combinedState = (CombinedState) obj;
                    this.this$0.onCombinedStateLoaded(combinedState);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Unboxing throws NullPointerException if the flow emits null.
                    boolean flag = (Boolean) obj;
                    this.this$0.onPremiumChanged(flag);
                    return Unit.INSTANCE;
                }
            default:
                // Only true triggers onRateUsNeeded; false is ignored, and null throws
                // NullPointerException on unboxing.
                if ((Boolean) obj) {
                    this.this$0.onRateUsNeeded();
                }
                return Unit.INSTANCE;
        }
    }
}
