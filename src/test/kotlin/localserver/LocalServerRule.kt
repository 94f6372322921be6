/*
 * As a class rule, before runs ahead of the class's tests and after runs once they finish, even
 * when one fails.
 */
package localserver

import org.junit.rules.ExternalResource

/** Starts the local server before a test class that starts the app, and stops it after. */
class LocalServerRule : ExternalResource() {
    override fun before() {
        LocalServer.start()
    }

    override fun after() {
        LocalServer.stop()
    }
}
