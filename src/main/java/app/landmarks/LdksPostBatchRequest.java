/*
 * Posts a batch of pending actions as one length-prefixed body and settles each action from the
 * server's answers. Each answered action leaves the shared results list and gets a delete record
 * in storage. Failed actions go to the errors list, as do actions left unanswered in a logged,
 * unrefused reply.
 */
package app.landmarks;

import java.io.IOException;
import java.util.ArrayList;

public class LdksPostBatchRequest extends LdksBodyRequest {
	private final Pending[] actions;
	private final ArrayList results;
	private final ArrayList errors;
	
	public LdksPostBatchRequest(OnlineSession client, ArrayList results, ArrayList errors, Pending[] actions) {
		super(client, extractKeys(actions));
		this.results = results;
		this.errors = errors;
		this.actions = actions;
	}

	private static String[] extractKeys(Pending[] actions) {
		String[] keys = new String[actions.length];
		for (int i = 0; i < actions.length; i++)
			keys[i] = actions[i].getAction();
		return keys;
	}

	@Override
	protected void processResponse(String xml) throws ConfigException, IOException {
		super.processResponse(xml);
		if (isLogged() && !hasRefuseCode()) {
			int count = 0;
			for (Pending action : actions) {
				// An action already taken out of results is not counted again, so only actions
				// still waiting in results are added here.
				if (!action.isSuccess() && removeResult(action)) {
					errors.add(action);
					count++;
				}
			}
			if (count != 0)
				Log.info(this, count + " lost action(s) !");
		}
	}
	
	private boolean removeResult(Pending action) {
		// In LdksPostSender this list is the pending list that LdksActionQueue also locks, so it
		// is changed only under that lock.
		synchronized (results) {
			return results.remove(action);
		}
	}

	@Override
	protected void checkResult(LdksResponse data) {
		super.checkResult(data);

		// remove from results
		Pending action = actions[data.getCode() - 1];
		// The response code is a 1-based position in the batch: code 1 selects actions[0] and code
		// 3 selects actions[2].
		removeResult(action);

		PendingDeleteCommand command = new PendingDeleteCommand(action);
		app.getStorage().saveRecord(command);
		
		if (data.isSuccess())
			action.setSuccess(true);
		else {
			action.setSuccess(false);
			errors.add(action);
			Log.info(this, "added to errors: " + action.getAction());
		}
	}
}
