/*
 * One int kind, fixed at construction, selects what test, invoke and isValid do. Kinds 4 to 13 and
 * 19 need a non-empty string, kinds 15, 21 and 24 a non-negative Long, and every other kind a
 * Double from 0 to 1. invoke opens, pauses or closes the handler by kind, and isValid needs a
 * non-null, non-empty list whatever the kind.
 */
package app.dispatch;

import java.util.List;

import app.validation.NameCheck;
import app.validation.NumberCheck;
import app.validation.NumberChecks;
import app.validation.TitleChecks;
import support.Checks;

/** Checks values and notifies handlers, depending on its kind. */
public final class ValueRule implements common.Runnable, rule.Validator, rule.Predicate {
  public final int kind;

  public ValueRule(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean test(Object value) {
    boolean valid;
    switch (this.kind) {
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        {
          String text = (String) value;
          NameCheck titleCheck = TitleChecks.title;
          valid = text.length() >= 1;
          break;
        }
      // A null Long throws on unboxing; 0 passes and -5 fails.
      case 15:
        {
          long longValue = (Long) value;
          NumberCheck numberCheck = NumberChecks.value;
          valid = longValue >= 0L;
          break;
        }
      case 19:
        {
          String text = (String) value;
          NumberCheck numberCheck = NumberChecks.value;
          valid = text.length() >= 1;
          break;
        }
      case 21:
      case 24:
        {
          long longValue = (Long) value;
          NumberCheck numberCheck = NumberChecks.value;
          valid = longValue >= 0L;
          break;
        }
      default:
        {
          double doubleValue = (Double) value;
          NumberCheck numberCheck = NumberChecks.value;
          // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.5 and -0.1 fail; NaN fails both
          // comparisons.
          valid = doubleValue >= 0.0 && doubleValue <= 1.0;
          break;
        }
    }
    return valid;
  }

  @Override
  public void invoke(Object target) {
    switch (this.kind) {
      case 0:
        ((Handler) target).open();
        return;
      case 1:
        ((Handler) target).pause();
        return;
      // Every kind other than 0 and 1 closes the handler.
      default:
        ((Handler) target).close();
        return;
    }
  }

  @Override
  public boolean isValid(List list) {
    boolean valid;
    switch (this.kind) {
      case 0:
      case 1:
      case 2:
      case 3:
        {
          // Both branches run the same null check and size test, so the outcome never depends on
          // kind.
          Checks.checkNotNullParameter(list, "it");
          valid = list.size() >= 1;
          break;
        }
      case 16:
      case 17:
      case 22:
      case 26:
      case 27:
      case 28:
      default:
        {
          NumberCheck numberCheck = NumberChecks.value;
          Checks.checkNotNullParameter(list, "it");
          valid = list.size() >= 1;
          break;
        }
    }
    return valid;
  }

  /**
   * Here kind is the last argument, after dispatcher, flag and index.
   */
  public ValueRule(Dispatcher dispatcher, boolean flag, int index, int kind) {
    this.kind = kind;
  }
}
