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
  public final int kind;

  /**
   * Selects the branch in test, invoke and isValid; any kind without its own case falls to the
   * default branch.
   */
  public MultiRule(int kind) {
    this.kind = kind;
  }

  /**
   * Kinds 12 to 14 expect a Long and pass when it is zero or more; every other kind expects a
   * non-empty String. A value of the wrong type throws ClassCastException, and a null Long throws
   * NullPointerException on unboxing.
   */
  @Override
  public boolean test(Object ps) {
    boolean x;
    switch (this.kind) {
      case 0:
        {
          x = ((String) ps).length() >= 1;
          break;
        }
      case 1:
      case 2:
      case 5:
      case 6:
        {
          String s = (String) ps;
          TextCheck textCheck = TextChecks.text;
          x = s.length() >= 1;
          break;
        }
      case 7:
      case 8:
      case 9:
      case 10:
        {
          String s = (String) ps;
          NameCheck nameCheck = NameChecks.name;
          x = s.length() >= 1;
          break;
        }
      case 12:
        {
          long longValue = (Long) ps;
          CountCheck countCheck = CountChecks.count;
          x = longValue >= 0L;
          break;
        }
      case 13:
      case 14:
        {
          long longValue = (Long) ps;
          NameCheck amountCheck = AmountChecks.amount;
          x = longValue >= 0L;
          break;
        }
      case 19:
      case 21:
      case 23:
      case 25:
      default:
        {
          String s = (String) ps;
          NameCheck labelCheck = LabelChecks.label;
          x = s.length() >= 1;
          break;
        }
    }
    return x;
  }

  @Override
  public void invoke(Object ps) {
    switch (kind) {
      case 0:
        ((Handler) ps).reset();
        return;
      case 1:
        ((Handler) ps).start();
        return;
      case 2:
        {
          // For kind 2, prepare always runs before finish.
          Handler handler = (Handler) ps;
          handler.prepare();
          handler.finish();
          return;
        }
      // Any kind other than 0, 1 or 2 calls stop.
      default:
        ((Handler) ps).stop();
        return;
    }
  }

  /**
   * Every kind applies the same rule: the list must be non-null and hold at least one element.
   */
  @Override
  public boolean isValid(List ps) {
    boolean x;
    switch (this.kind) {
      case 3:
      case 4:
        {
          TextCheck textCheck = TextChecks.text;
          Checks.checkNotNullParameter(ps, "it");
          x = ps.size() >= 1;
          break;
        }
      case 15:
      case 16:
      case 17:
        {
          CountCheck itemCheck = ItemChecks.items;
          Checks.checkNotNullParameter(ps, "it");
          x = ps.size() >= 1;
          break;
        }
      case 28:
      default:
        {
          CountCheck entryCheck = EntryChecks.entries;
          Checks.checkNotNullParameter(ps, "it");
          x = ps.size() >= 1;
          break;
        }
    }
    return x;
  }

  /**
   * Only kind is stored; dispatcher and flag change nothing in test, invoke or isValid.
   */
  public MultiRule(int kind, Dispatcher dispatcher, boolean flag) {
    this.kind = kind;
  }
}
