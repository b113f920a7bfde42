/*
 * Resolves a UserSyncPush by returning UserRepository.approveMigration directly as the push's
 * work; the push carries no data.
 */
package app.push.handler

import app.feature.user.dao.UserRepository
import app.push.PushResolver
import app.push.model.Push
import app.push.model.UserSyncPush

class UserSyncHandler(val userRepository: UserRepository) : PushResolver {
	
	override fun resolve(push: Push) = (push as UserSyncPush).run { userRepository.approveMigration() }
	
	override fun resolveGeneric(push: Push) = resolve(push)
}
