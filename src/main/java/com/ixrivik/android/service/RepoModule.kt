/*
 * Registers the repositories with a Koin module when invoked on it. Six of them are singletons,
 * built once on first lookup and shared after that, while AddressableRepo is registered as a
 * factory. Each private builder ignores its parameters and fills every constructor argument with
 * an untyped scope.get(), so Koin infers each type from the constructor signature and every such
 * type needs a binding.
 */
package com.ixrivik.android.service

import com.ixrivik.android.repository.AddressableRepo
import com.ixrivik.android.repository.AttachmentRepo
import com.ixrivik.android.repository.AuthRepo
import com.ixrivik.android.repository.CalendarRepo
import com.ixrivik.android.repository.CommunicationRepo
import com.ixrivik.android.repository.SettingsRepo
import com.ixrivik.android.repository.ToDoRepo
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepoModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // A null qualifier registers the binding unnamed, and false for createdAtStart delays
        // building the instance until it is first requested.
        module.single<AuthRepo>(null, false, ::authRepo)
        module.single<SettingsRepo>(null, false, ::settingsRepo)
        // AddressableRepo is created anew for every request
        module.factory<AddressableRepo>(null, ::addressableRepo)
        module.single<CalendarRepo>(null, false, ::calendarRepo)
        module.single<ToDoRepo>(null, false, ::toDoRepo)
        module.single<CommunicationRepo>(null, false, ::communicationRepo)
        module.single<AttachmentRepo>(null, false, ::attachmentRepo)
    }

    private fun addressableRepo(
      scope: Scope, parameters: ParametersHolder
    ): AddressableRepo =
         AddressableRepo(scope.get())

    private fun attachmentRepo(
      scope: Scope, parameters: ParametersHolder
    ): AttachmentRepo = AttachmentRepo(scope.get())

    /**
     * Because types are inferred, a new AuthRepo constructor parameter needs one more get call
     * here plus a binding for its type.
     */
    private fun authRepo(
      scope: Scope, parameters: ParametersHolder
    ): AuthRepo = AuthRepo(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

    private fun calendarRepo(
      scope: Scope, parameters: ParametersHolder
    ): CalendarRepo =
         CalendarRepo(scope.get(), scope.get())

    private fun communicationRepo(
      scope: Scope, parameters: ParametersHolder
    ): CommunicationRepo =
         CommunicationRepo(scope.get())

    private fun settingsRepo(
      scope: Scope, parameters: ParametersHolder
    ): SettingsRepo =
         SettingsRepo(scope.get(), scope.get(), scope.get(), scope.get())

    private fun toDoRepo(
      scope: Scope, parameters: ParametersHolder
    ): ToDoRepo =
         ToDoRepo(scope.get())
}
