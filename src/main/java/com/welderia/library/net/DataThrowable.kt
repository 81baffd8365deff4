/*
 * A throwable that carries a string payload in its data property.
 */
package com.welderia.library.net

class DataThrowable(val data: String) : Throwable()
