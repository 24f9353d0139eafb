/*
 * One int kind, fixed at construction, picks what test, invoke and isValid do, so one object can
 * serve as a value predicate, a handler action and a list validator. test casts its argument by
 * kind: most kinds need a string of at least one character, while kinds 12 to 14 need a
 * non-negative Long. invoke maps kind to handler calls, and isValid rejects a null list and then
 * needs at least one element. A value of the wrong type for the kind throws ClassCastException
 * instead of returning false.
 */
package app.dispatch;

import java.util.List;

import app.validation.AmountChecks;
import app.validation.CountCheck;
import app.validation.CountChecks;
import app.validation.EntryChecks;
import app.validation.ItemChecks;
import app.validation.LabelChecks;
import app.validation.NameCheck;
import app.validation.NameChecks;
import app.validation.TextChecks;
import check.TextCheck;
import support.Checks;

/** Checks values and notifies handlers, depending on its kind. */
public final class MultiRule implements common.Runnable, rule.Predicate, rule.Validator {
  /**
   * Every switch below reads this, and any kind without its own case falls to that method's
   * default branch.
   */
  public final int kind;

  public MultiRule(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean test(Object value) {
    boolean valid;
    // Kinds with no case here, such as 3 or 4, reach default and are cast to String, so a Long
    // passed for them throws.
    switch (this.kind) {
      case 0:
        {
          valid = ((String) value).length() >= 1;
          break;
        }
      case 1:
      case 2:
      case 5:
      case 6:
        {
          String text = (String) value;
          TextCheck textCheck = TextChecks.text;
          valid = text.length() >= 1;
          break;
        }
      case 7:
      case 8:
      case 9:
      case 10:
        {
          String text = (String) value;
          NameCheck nameCheck = NameChecks.name;
          valid = text.length() >= 1;
          break;
        }
      case 12:
        {
          // Unboxing a null Long throws NullPointerException; 0 passes and -1 fails.
          long longValue = (Long) value;
          CountCheck countCheck = CountChecks.count;
          valid = longValue >= 0L;
          break;
        }
      case 13:
      case 14:
        {
          long longValue = (Long) value;
          NameCheck amountCheck = AmountChecks.amount;
          valid = longValue >= 0L;
          break;
        }
      case 19:
      case 21:
      case 23:
      case 25:
      default:
        {
          String text = (String) value;
          NameCheck labelCheck = LabelChecks.label;
          valid = text.length() >= 1;
          break;
        }
    }
    return valid;
  }

  @Override
  public void invoke(Object target) {
    // Kind 2 calls prepare before finish on the same handler, and every kind above 2 calls stop.
    switch (kind) {
      case 0:
        ((Handler) target).reset();
        return;
      case 1:
        ((Handler) target).start();
        return;
      case 2:
        {
          Handler handler = (Handler) target;
          handler.prepare();
          handler.finish();
          return;
        }
      default:
        ((Handler) target).stop();
        return;
    }
  }

  @Override
  public boolean isValid(List list) {
    boolean valid;
    switch (this.kind) {
      case 3:
      case 4:
        {
          TextCheck textCheck = TextChecks.text;
          // A null list fails here before size is read; an empty list gives false and one element
          // gives true.
          Checks.checkNotNullParameter(list, "it");
          valid = list.size() >= 1;
          break;
        }
      case 15:
      case 16:
      case 17:
        {
          CountCheck itemCheck = ItemChecks.items;
          Checks.checkNotNullParameter(list, "it");
          valid = list.size() >= 1;
          break;
        }
      case 28:
      default:
        {
          CountCheck entryCheck = EntryChecks.entries;
          Checks.checkNotNullParameter(list, "it");
          valid = list.size() >= 1;
          break;
        }
    }
    return valid;
  }

  public MultiRule(int kind, Dispatcher dispatcher, boolean flag) {
    this.kind = kind;
  }
}
