package it.lornero.prontoeasy.data.repositories

//INIZIO PARTE ASSISTENZA CHAT
object ChatAssistanceButtonClick : () -> Unit {
    /**
     * Being a singleton of type () -> Unit, it can be passed wherever a no-argument callback is
     * expected.
     */
    override fun invoke() {}
}
//FINE PARTE ASSISTENZA CHAT
