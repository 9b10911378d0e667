/*
 * Thread whose run calls cargarDibujos on the given DibujosDelUsuario, so that work happens off
 * the caller's thread.
 */
package com.lantator.zart;

@SuppressWarnings("unused")
class DrawingUserThread extends Thread {
	
	final DibujosDelUsuario drawing;

	DrawingUserThread(final DibujosDelUsuario usuario)
	{
		super();
		drawing = usuario;
	}

	@Override
	public void run()
	{
		drawing.cargarDibujos();
	}
}
