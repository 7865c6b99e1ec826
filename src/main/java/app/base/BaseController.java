/*
 * Abstract Controller subclass that adds no members of its own.
 */
package app.base;

import app.core.Controller;

public abstract class BaseController extends Controller {
}
