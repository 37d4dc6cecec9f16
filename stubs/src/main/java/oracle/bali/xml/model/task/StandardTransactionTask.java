// Stand-in for the host IDE's StandardTransactionTask.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public abstract class StandardTransactionTask
{
  // runs performTask in a transaction when requiresTask says so; rolls back on failure
  public void run(AbstractModel model)
  {
    if (!requiresTask(model))
      return;
    model.startTransaction(computeTransactionName(model));
    try
    {
      performTask(model);
      model.commitTransaction();
    }
    catch (XmlCommitException e)
    {
      model.rollbackTransaction();
      throw new IllegalStateException(e.getMessage(), e);
    }
    catch (RuntimeException | Error e)
    {
      model.rollbackTransaction();
      throw e;
    }
  }

  protected boolean requiresTask(AbstractModel model)
  {
    return true;
  }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  protected abstract String computeTransactionName(AbstractModel model);
}
