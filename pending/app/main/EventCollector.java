package app.main;

import app.account.InstagramAccount;
import app.continuation.Continuation;
import app.flow.FlowCollector;
import app.generate.DescriptionLength;
import app.generate.ToneOfVoice;
import app.state.CombinedState;
import app.ui.dialog.DialogUtils;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

/**
 * Forwards collected values to the view model; {@code kind} selects which flow is handled.
 */
public final class EventCollector implements FlowCollector {
    public final int kind;
    public final MainViewModel this$0;

    public EventCollector(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each kind expects its own value type; a value of the wrong type fails with
        // ClassCastException on the cast below.
        switch (this.kind) {
            case 0:
                {
                    // The list is forwarded as is; an empty list goes through like any other.
                    List it = (List) obj;
                    ListReduction reduction = new ListReduction(it, null);
                    // Launches the reduction and returns Unit at once, so emit never suspends or
                    // waits for the state update.
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DescriptionLength descriptionLength = (DescriptionLength) obj;
                    DescriptionLengthReduction reduction = new DescriptionLengthReduction(descriptionLength, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ToneOfVoice toneOfVoice = (ToneOfVoice) obj;
                    ToneOfVoiceReduction reduction = new ToneOfVoiceReduction(toneOfVoice, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    List accounts = (List) obj;
                    Iterator iterator = ((Iterable) accounts).iterator();
                    Object next;
                    // First selected account, or null
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!((InstagramAccount) next).selected);
                    // Null when the list is empty or no account is selected; the full list is
                    // forwarded alongside it either way.
                    InstagramAccount selectedAccount = (InstagramAccount) next;
                    AccountsReduction reduction = new AccountsReduction(selectedAccount, accounts, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CombinedState combinedState = (CombinedState) obj;
                    CombinedStateReduction reduction = new CombinedStateReduction(combinedState, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Unboxing throws NullPointerException if a null is emitted.
                    boolean flag = (Boolean) obj;
                    FlagReduction reduction = new FlagReduction(flag, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                    return Unit.INSTANCE;
                }
            default:
                // Only true triggers a reduction, and false is dropped with no state change.
                // Unboxing a null throws NullPointerException.
                if ((Boolean) obj) {
                    TriggerReduction reduction = new TriggerReduction(2, null);
                    DialogUtils.launchTransform(this.this$0, reduction);
                }
                return Unit.INSTANCE;
        }
    }
}
